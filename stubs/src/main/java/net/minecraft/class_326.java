// Stand-in for Minecraft's ItemColor, not the real one: the tint of an item stack's layer.
package net.minecraft;

@FunctionalInterface
public interface class_326 {
    int getColor(class_1799 stack, int tintIndex);
}

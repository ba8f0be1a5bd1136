// Stand-in for Minecraft's BlockColor, not the real one: the tint of a block's layer where it stands.
package net.minecraft;

@FunctionalInterface
public interface class_322 {
    int getColor(class_2680 state, class_1920 level, class_2338 pos, int tintIndex);
}

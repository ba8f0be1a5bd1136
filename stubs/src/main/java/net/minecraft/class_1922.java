// Stand-in for Minecraft's BlockGetter, not the real one: what holds blocks by position; the mod
// only passes a level as one.
package net.minecraft;

public interface class_1922 extends class_5539 {
}

// Stand-in for Minecraft's BlockGetter, not the real one: what holds blocks by position; the mod
// only passes a level as one, and reads the block entities it holds.
package net.minecraft;

public interface class_1922 extends class_5539 {
    /** getBlockEntity */
    class_2586 method_8321(class_2338 pos);
}

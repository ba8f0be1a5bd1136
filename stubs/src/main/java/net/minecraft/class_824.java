// Stand-in for Minecraft's BlockEntityRenderDispatcher, not the real one: the level renderer is made
// with one; the stand-in's holds nothing.
package net.minecraft;

public class class_824 {
}

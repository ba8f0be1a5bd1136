// Stand-in for Minecraft's FlatLayerInfo, not the real one: a flat world's layer, a block so many deep.
package net.minecraft;

public record class_3229(int thickness, class_2248 block) {
}

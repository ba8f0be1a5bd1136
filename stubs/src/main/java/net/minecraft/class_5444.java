// Stand-in for Minecraft's PlacementContext, not the real one: the level, generator and placed
// feature that placement modifiers work for.
package net.minecraft;

public record class_5444(class_5281 level, class_2794 generator, class_6796 feature) {
}

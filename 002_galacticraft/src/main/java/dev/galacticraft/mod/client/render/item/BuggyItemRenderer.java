package dev.galacticraft.mod.client.render.item;

/** Draws the buggy as an item: its own model is not in the mod yet. */
public class BuggyItemRenderer extends PlainItemRenderer {
}

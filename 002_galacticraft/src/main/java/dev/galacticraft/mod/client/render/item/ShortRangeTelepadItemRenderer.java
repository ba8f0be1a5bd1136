package dev.galacticraft.mod.client.render.item;

/** Draws the short-range telepad as an item: its own model is not in the mod yet. */
public class ShortRangeTelepadItemRenderer extends PlainItemRenderer {
}

package dev.galacticraft.mod.client.render.item;

/** Draws a flag as an item: its own model is not in the mod yet. */
public class FlagItemRenderer extends PlainItemRenderer {
}

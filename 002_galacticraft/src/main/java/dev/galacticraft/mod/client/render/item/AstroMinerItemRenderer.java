package dev.galacticraft.mod.client.render.item;

/** Draws the astro miner as an item: its own model is not in the mod yet. */
public class AstroMinerItemRenderer extends PlainItemRenderer {
}

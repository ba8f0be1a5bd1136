package dev.galacticraft.mod.client.render.item;

/** Draws the cargo rocket as an item: its own model is not in the mod yet. */
public class CargoRocketItemRenderer extends PlainItemRenderer {
}

package dev.galacticraft.api.item;

/**
 * An item that is worn in an accessory slot.
 */
public interface Accessory {
}

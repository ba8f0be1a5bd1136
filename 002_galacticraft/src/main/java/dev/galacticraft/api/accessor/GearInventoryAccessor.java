package dev.galacticraft.api.accessor;

import net.minecraft.class_1263;

/**
 * The gear a player wears and its parachute, injected into {@code Player}; the mod's player mixin
 * implements it.
 */
public interface GearInventoryAccessor {
    /** The slots that hold the player's gear. */
    default class_1263 galacticraft$getGearInv() {
        throw new UnsupportedOperationException("Implemented by the player mixin");
    }

    default void galacticraft$setParachuteOpen(boolean open) {
        throw new UnsupportedOperationException("Implemented by the player mixin");
    }

    default boolean galacticraft$isParachuteOpen() {
        throw new UnsupportedOperationException("Implemented by the player mixin");
    }
}

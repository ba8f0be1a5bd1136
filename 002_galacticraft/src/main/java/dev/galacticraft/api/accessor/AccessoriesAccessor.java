package dev.galacticraft.api.accessor;

import net.minecraft.class_1263;

/**
 * The accessories a living entity wears, injected into {@code LivingEntity}; the mod's living
 * entity mixin implements it.
 */
public interface AccessoriesAccessor {
    /** The slots that hold accessories. */
    default class_1263 galacticraft$getAccessories() {
        throw new UnsupportedOperationException("Implemented by the living entity mixin");
    }
}

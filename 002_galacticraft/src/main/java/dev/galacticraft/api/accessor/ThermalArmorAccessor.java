package dev.galacticraft.api.accessor;

import net.minecraft.class_1263;

/**
 * The thermal padding a living entity wears, injected into {@code LivingEntity}; the mod's living
 * entity mixin implements it.
 */
public interface ThermalArmorAccessor {
    /** The slots that hold thermal padding. */
    default class_1263 galacticraft$getThermalArmor() {
        throw new UnsupportedOperationException("Implemented by the living entity mixin");
    }
}

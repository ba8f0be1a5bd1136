package dev.galacticraft.api.accessor;

/**
 * How much oxygen a living entity breathes, injected into {@code LivingEntity}; the mod's living
 * entity mixin implements it.
 */
public interface OxygenConsumptionAccessor {
    /** The oxygen breathed each tick. */
    default long galacticraft$oxygenConsumptionRate() {
        throw new UnsupportedOperationException("Implemented by the living entity mixin");
    }
}

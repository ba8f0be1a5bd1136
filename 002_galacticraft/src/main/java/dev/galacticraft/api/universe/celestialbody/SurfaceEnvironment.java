package dev.galacticraft.api.universe.celestialbody;

import net.minecraft.class_5455;

/**
 * A body type with a surface whose temperature can be read.
 */
public interface SurfaceEnvironment<C> {
    /** The surface temperature in C at a time of day. */
    int temperature(class_5455 registries, long dayTime, C config);
}

package dev.galacticraft.api.registry;

import dev.galacticraft.api.universe.celestialbody.CelestialBody;
import dev.galacticraft.api.universe.celestialbody.SpaceflightConfig;
import dev.galacticraft.mod.Constant;

import net.minecraft.class_2378;
import net.minecraft.class_5321;

/**
 * The keys of the mod's data-driven registries.
 */
public final class AddonRegistries {
    public static final class_5321<class_2378<CelestialBody<?, ?>>> CELESTIAL_BODY = class_5321.method_29180(Constant.id("celestial_body"));
    public static final class_5321<class_2378<SpaceflightConfig>> SPACEFLIGHT = class_5321.method_29180(Constant.id("spaceflight"));

    private AddonRegistries() {
    }
}

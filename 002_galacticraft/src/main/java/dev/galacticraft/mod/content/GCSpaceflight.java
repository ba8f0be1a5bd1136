/*
 * Builds a fixed, unmodifiable list of spaceflight settings for each built-in celestial body, then
 * registers them through a bootstrap context. The body helper turns a short name into a
 * celestial-body key and a texture path, and bootstrap reuses each body key's id as the id of its
 * spaceflight entry.
 */
package dev.galacticraft.mod.content;

import dev.galacticraft.api.registry.AddonRegistries;
import dev.galacticraft.api.universe.celestialbody.SpaceflightConfig;
import dev.galacticraft.mod.Constant;

import java.util.List;

import net.minecraft.class_243;
import net.minecraft.class_5321;
import net.minecraft.class_7891;

/**
 * Default galacticraft spaceflight configs, registered into {@link AddonRegistries#SPACEFLIGHT}
 * keyed by the celestial body they describe.
 */
public final class GCSpaceflight {
    private GCSpaceflight() {}

    /**
     * Maps "sol" to the "sun" texture, so "sol" yields textures/environment/solar_system/sun.png
     * while "earth" yields earth.png; every entry gets the same trailing 42.0.
     */
    private static SpaceflightConfig body(String name, double x, double y, double z, double radius, double period, double tilt, double phase) {
        return new SpaceflightConfig(class_5321.method_29179(AddonRegistries.CELESTIAL_BODY, Constant.id(name)),
                new class_243(x, y, z), radius,
                Constant.id("textures/environment/solar_system/" + (name.equals("sol") ? "sun" : name) + ".png"),
                period, tilt, phase, 42.0);
    }

    /**
     * All entries share y = 1024.0; List.of makes the list unmodifiable.
     */
    public static final List<SpaceflightConfig> DEFAULTS = List.of(
            body("earth",    0.0,                  1024.0,  0.0,                   96.0,  0.99727,  23.44, 0.0),
            body("moon",     0.0,                  1024.0,  2400.0,                26.0,  0.0,       1.54, 90.0),
            body("mars",     626.7027304758813,     1024.0,  8626.702730475881,    51.0,  1.02596,  25.19, 0.0),
            body("venus",   -13256.58516481257,     1024.0,  2451.185918096057,    91.0,  243.025, 177.36, 0.0),
            body("mercury", -6871.333527025293,     1024.0, -3100.9856485934974,   37.0,  58.646,    0.03, 0.0),
            body("asteroid", 6289.419162443239,     1024.0, -8249.999999999998,    7.0,  0.3781,    4.0,  0.0),
            body("jupiter",  11918.58428704209,     1024.0,  11499.999999999998,   1053.0, 0.41354,   3.13, 0.0),
            body("sol",      -8000.0,               1024.0,  0.0,                   1200.0, 25.38,    7.25, 0.0)
    );

    public static void bootstrap(class_7891<SpaceflightConfig> context) {
        // Each spaceflight key takes the body key's id, so "earth" is registered as the earth id
        // in SPACEFLIGHT.
        DEFAULTS.forEach(config -> context.method_46838(class_5321.method_29179(AddonRegistries.SPACEFLIGHT, config.body().method_29177()), config));
    }
}

/*
 * Checks that the server registry holds the mod's level stems in a fixed order, and that each stem
 * yields a loaded level of the matching dimension type. It also checks that the multi-noise
 * parameter lists for Venus, Mercury, the asteroids and Jupiter resolve to the expected biomes.
 * Every lookup goes through the shared server's registry access. The Jupiter cases build points
 * with only the first two parameters set and query JupiterWorldgen's own parameter list.
 */
package dev.galacticraft.mod.world.dimension;

import com.mojang.datafixers.util.Pair;

import dev.galacticraft.mod.world.biome.GCBiomes;
import dev.galacticraft.mod.world.biome.source.GCMultiNoiseBiomeSourceParameterLists;
import dev.galacticraft.mod.world.gen.JupiterBands;
import dev.galacticraft.mod.world.gen.JupiterWorldgen;

import java.util.List;
import java.util.Map;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.minecraft.class_7924;
import net.minecraft.class_8197;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class LevelStemsTest {
    @Test
    void theServerMakesALevelOfTheModsTypeForEachStem() {
        class_5455 registries = Host.server().method_30611();
        // Five stems: no Moon or Mars stem is registered.
        assertEquals(List.of(GCLevelStems.SOLAR_SYSTEM, GCLevelStems.JUPITER, GCLevelStems.VENUS, GCLevelStems.MERCURY, GCLevelStems.ASTEROID),
                registries.method_30530(class_7924.field_41224).method_40270().map(h -> h.method_40237()).toList());
        // Maps each dimension key to the dimension-type key its level must carry, one entry for
        // each of the five stems listed above.
        Map<class_5321<class_1937>, class_5321<class_2874>> types = Map.of(
                GCDimensions.SOLAR_SYSTEM, GCDimensionTypes.SOLAR_SYSTEM, GCDimensions.JUPITER, GCDimensionTypes.JUPITER,
                GCDimensions.VENUS, GCDimensionTypes.VENUS, GCDimensions.MERCURY, GCDimensionTypes.MERCURY,
                GCDimensions.ASTEROID, GCDimensionTypes.ASTEROID);
        types.forEach((dimension, type) -> {
            class_3218 level = Host.server().method_3847(dimension);
            assertNotNull(level, dimension.toString());
            assertTrue(level.method_40134().method_40225(type));
            assertNotNull(level.method_40134().comp_349());
            // createLevel hands back the level the server already holds, not a second instance.
            assertSame(level, Host.server().createLevel(dimension));
        });
    }

    @Test
    void venusMercuryAndAsteroidListsResolveTheirBiomes() {
        var lists = Host.server().method_30611().<class_8197>method_30530(class_7924.field_43089);
        // Entries are compared in list order, so Mercury's plains appear twice: two entries of its
        // list point at the same biome.
        Map.of(GCMultiNoiseBiomeSourceParameterLists.VENUS, List.of(GCBiomes.Venus.VENUS_CALDERA, GCBiomes.Venus.VENUS_SHIELD_VOLCANO, GCBiomes.Venus.VENUS_LAVA_SEA,
                        GCBiomes.Venus.VENUS_SULFUR_FLATS, GCBiomes.Venus.VENUS_LAVA_CHANNELS, GCBiomes.Venus.VENUS_VOLCANIC_PLAINS, GCBiomes.Venus.VENUS_HIGHLANDS),
                GCMultiNoiseBiomeSourceParameterLists.MERCURY, List.of(GCBiomes.Mercury.MERCURY_COLD_TRAP, GCBiomes.Mercury.MERCURY_PLAINS, GCBiomes.Mercury.MERCURY_PLAINS),
                GCMultiNoiseBiomeSourceParameterLists.ASTEROID, List.of(GCBiomes.SPACE)).forEach((key, biomes) -> {
            // Each list entry pairs noise parameters with a biome holder, and only the holders are
            // kept.
            List<class_6880<class_1959>> holders = lists.method_29107(key).method_49507().method_38128().stream().map(Pair::getSecond).toList();
            // Each holder must carry a key, or orElseThrow fails the test.
            assertEquals(biomes, holders.stream().map(h -> h.method_40230().orElseThrow()).toList());
            // A bound value shows that the biome is actually present in the registry, not only
            // named.
            holders.forEach(h -> assertNotNull(h.comp_349(), h.toString()));
        });
        // Venus's nearest point to the volcano zone signal: none, flank, caldera.
        var venus = lists.method_29107(GCMultiNoiseBiomeSourceParameterLists.VENUS).method_49507();
        // Only the first parameter, the volcano signal, varies: 0 finds the lava channels, 10 the
        // volcano's flank and 16 the caldera.
        Map.of(0.0F, GCBiomes.Venus.VENUS_LAVA_CHANNELS, 10.0F, GCBiomes.Venus.VENUS_SHIELD_VOLCANO, 16.0F, GCBiomes.Venus.VENUS_CALDERA)
                .forEach((signal, biome) -> assertTrue(venus.method_39527(class_6544.method_38116(signal, 0, 0, 0, 0, 0)).method_40225(biome)));
    }

    @Test
    void jupitersBiomeFollowsItsBandAndVortex() {
        // With vortex 0 the band alone decides: -0.6 gives cloudlands, 0 gives crystal fronts and
        // 0.3 gives amber belts. At band 0.3, a vortex of -0.8 still leaves amber belts.
        assertEquals(JupiterWorldgen.CLOUDLANDS, jupiter(-0.6F, 0.0F));
        assertEquals(JupiterWorldgen.CRYSTAL_FRONTS, jupiter(0.0F, 0.0F));
        assertEquals(JupiterWorldgen.AMBER_BELTS, jupiter(0.3F, 0.0F));
        assertEquals(JupiterWorldgen.AMBER_BELTS, jupiter(0.3F, -0.8F));
        assertEquals(JupiterWorldgen.CALM_EYE, jupiter(0.8F, 0.8F));
        // The band is 1 on the equator (z 0) and -1 half a period away.
        assertEquals(JupiterWorldgen.RED_VORTEX, jupiter((float) JupiterBands.band(0, JupiterWorldgen.BAND_PERIOD), -0.8F));
        assertEquals(JupiterWorldgen.CLOUDLANDS, jupiter((float) JupiterBands.band(JupiterWorldgen.BAND_PERIOD / 2, JupiterWorldgen.BAND_PERIOD), -0.8F));
        // The registered biome is the one JupiterWorldgen builds for its key.
        assertEquals(0xA24E34, Host.server().method_30611().<class_1959>method_30530(class_7924.field_41236)
                .method_29107(JupiterWorldgen.RED_VORTEX).specialEffects().fogColor());
    }

    /**
     * Builds a point from band and vortex, with the other four parameters at zero, and returns the
     * key of the nearest biome in JupiterWorldgen's list.
     */
    private static class_5321<class_1959> jupiter(float band, float vortex) {
        return JupiterWorldgen.biomeParameters().method_39527(class_6544.method_38116(band, vortex, 0, 0, 0, 0));
    }
}

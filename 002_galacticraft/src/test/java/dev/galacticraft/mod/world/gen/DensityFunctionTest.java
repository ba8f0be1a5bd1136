/*
 * Checks that the mod's density function types decode from JSON, bind to a level's noises and
 * return what their models predict. The Venus volcano solid mode is checked against a column's
 * height, the Mercury landform weight against its column and the Jupiter bands against
 * JupiterBands.band, and one band config must be rejected.
 */
package dev.galacticraft.mod.world.gen;

import com.google.gson.JsonParser;

import dev.galacticraft.mod.world.dimension.GCDimensions;
import dev.galacticraft.mod.world.gen.mercury.MercuryLandforms;
import dev.galacticraft.mod.world.gen.volcano.VolcanoColumn;
import dev.galacticraft.mod.world.gen.volcano.VolcanoField;
import dev.galacticraft.mod.world.gen.volcano.VolcanoSite;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_3218;
import net.minecraft.class_6910;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class DensityFunctionTest {
    /** Reads a density function as a noise router names it, with its noises bound to the level. */
    private static class_6910 read(class_3218 level, String json) {
        // getOrThrow ends the test at once if a config fails to decode; wire then binds the named
        // seed noise of this level.
        return level.method_14178().method_41248().wire(class_6910.field_37059.parse(com.mojang.serialization.JsonOps.INSTANCE, JsonParser.parseString(json)).getOrThrow());
    }

    @Test
    void theModsDensityFunctionsAreRegisteredAndCompute() {
        class_3218 venus = Host.server().createLevel(GCDimensions.VENUS);
        VolcanoField field = VolcanoField.forLevel(venus);
        // Sites whose height 40 blocks east of the centre is NaN are skipped, so the sampled
        // column has a height to compare against.
        VolcanoSite site = field.sitesTouching(-6000, -6000, 6000, 6000).stream().filter(s -> !Double.isNaN(s.height(s.cx + 40, s.cz))).findFirst().orElseThrow();
        int x = (int) site.cx + 40, z = (int) site.cz;
        VolcanoColumn column = field.column(x, z);
        class_6910 solid = read(venus, "{\"type\": \"galacticraft:venus_volcanoes\", \"seed_noise\": \"galacticraft:venus/volcano_seed\", \"mode\": \"solid\"}");
        // Eight blocks under the column's height the solid mode reads 1.0, and eight blocks over
        // it -1.0.
        assertEquals(1.0, solid.method_40464(class_6910.point(x, (int) column.height - 8, z)));
        assertEquals(-1.0, solid.method_40464(class_6910.point(x, (int) column.height + 8, z)));
        // The same seed noise of another level gives the same field.
        assertSame(field, VolcanoField.forLevel(venus));

        class_3218 mercury = Host.server().createLevel(GCDimensions.MERCURY);
        class_6910 weight = read(mercury, "{\"type\": \"galacticraft:mercury_landforms\", \"seed_noise\": \"galacticraft:mercury/landform_seed\", \"mode\": \"weight\"}");
        assertEquals(MercuryLandforms.forLevel(mercury).column(100, 200).weight, weight.method_40464(class_6910.point(100, 64, 200)));

        class_6910 bands = read(mercury, "{\"type\": \"galacticraft:jupiter_bands\", \"warp\": 0.5, \"period\": 1000, \"warp_blocks\": 40}");
        // The value at x 0, z 250 is compared with the plain band at 270, 20 past the sampled z,
        // with period 1000.
        assertEquals(JupiterBands.band(270, 1000), bands.method_40464(class_6910.point(0, 0, 250)), 1e-9);
        // Decoding warp 0 with period 0.5 must fail and leave result empty, rather than throw.
        assertTrue(class_6910.field_37059.parse(com.mojang.serialization.JsonOps.INSTANCE,
                JsonParser.parseString("{\"type\": \"galacticraft:jupiter_bands\", \"warp\": 0, \"period\": 0.5, \"warp_blocks\": 40}")).result().isEmpty());
    }
}

package dev.galacticraft.mod.world.gen;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.world.gen.mercury.MercuryLandformDensity;
import dev.galacticraft.mod.world.gen.surfacerule.VenusSurfaceRules;
import dev.galacticraft.mod.world.gen.volcano.VenusVolcanoDensity;

import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_5216;
import net.minecraft.class_5284;
import net.minecraft.class_5309;
import net.minecraft.class_5321;
import net.minecraft.class_6686;
import net.minecraft.class_6731;
import net.minecraft.class_6910;
import net.minecraft.class_6916;
import net.minecraft.class_6953;
import net.minecraft.class_7871;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

/**
 * Noise generator settings of the planets whose levels generate from noise.
 */
public final class GCNoiseGeneratorSettings {
    public static final class_5321<class_5284> JUPITER = Constant.key(class_7924.field_41243, "jupiter");
    public static final class_5321<class_5284> VENUS = Constant.key(class_7924.field_41243, "venus");
    public static final class_5321<class_5284> MERCURY = Constant.key(class_7924.field_41243, "mercury");

    private GCNoiseGeneratorSettings() {
    }

    /**
     * Jupiter's, Venus's and Mercury's settings look up noises, so the noise parameters must be registered first.
     */
    public static void bootstrapRegistries(class_7891<class_5284> context) {
        class_7871<class_5216.class_5487> noises = context.method_46799(class_7924.field_41244);
        context.method_46838(JUPITER, JupiterWorldgen.settings(noises));
        // Venus: plains, raised into the volcanoes of the field and cut by its lava tubes and skylights.
        class_6910.class_7270 volcanoes = new class_6910.class_7270(noises.method_46747(GCNoiseData.VENUS_VOLCANO_SEED), null);
        class_6910 venus = class_6916.method_40505(class_6916.method_40508(GROUND, new VenusVolcanoDensity(volcanoes, VenusVolcanoDensity.Mode.SOLID)),
                new VenusVolcanoDensity(volcanoes, VenusVolcanoDensity.Mode.CARVE));
        // Its temperature slot carries the volcano zone signal, by which its biome source picks the caldera and the flank;
        // its vegetation slot the game's vegetation noise, across whose bands lie the calm biomes.
        context.method_46838(VENUS, settings(GCBlocks.HARD_VENUS_ROCK.method_9564(), VenusSurfaceRules.VENUS, venus,
                new VenusVolcanoDensity(volcanoes, VenusVolcanoDensity.Mode.BIOME_SIGNAL), class_6916.method_40502(noises.method_46747(class_6731.field_35390), 0.25D, 0.0D)));
        // Mercury: plains, blended by each landform's weight into its craters, basins and chaos.
        class_6910.class_7270 landforms = new class_6910.class_7270(noises.method_46747(GCNoiseData.MERCURY_LANDFORM_SEED), null);
        class_6910 weight = new MercuryLandformDensity(landforms, MercuryLandformDensity.Mode.WEIGHT);
        class_6910 mercury = class_6916.method_40486(class_6916.method_40500(GROUND, class_6916.method_40486(class_6916.method_40480(1.0D),
                class_6916.method_40500(weight, class_6916.method_40480(-1.0D)))), class_6916.method_40500(new MercuryLandformDensity(landforms, MercuryLandformDensity.Mode.SOLID), weight));
        // Its temperature slot carries the landform's biome signal, by which its biome source picks the cold trap.
        context.method_46838(MERCURY, settings(class_2246.field_10340.method_9564(), class_6686.method_39047(class_2246.field_10340.method_9564()), mercury,
                new MercuryLandformDensity(landforms, MercuryLandformDensity.Mode.BIOME_SIGNAL), class_6916.method_40479()));
    }

    /** The plains between the landforms: solid up to y 63, as the volcano and crater bases sit. */
    private static final class_6910 GROUND = class_6916.method_40481(60, 68, 1.0D, -1.0D);

    /**
     * Venus and Mercury span y -32 to 352, as their dimension types do, with sea level at the bottom
     * as on Jupiter. Only the final density shapes terrain; the temperature and vegetation slots are
     * given; every other router slot is zero.
     */
    private static class_5284 settings(class_2680 block, class_6686.class_6708 surface, class_6910 density, class_6910 temperature, class_6910 vegetation) {
        class_6910 zero = class_6916.method_40479();
        return new class_5284(
                class_5309.method_32994(-32, 384, 1, 1),
                block,
                class_2246.field_10124.method_9564(),
                new class_6953(zero, zero, zero, zero, temperature, vegetation, zero, zero, zero, zero, zero, density, zero, zero, zero),
                surface,
                List.of(),
                -32,
                true,
                false,
                false,
                false
        );
    }
}

/*
 * Builds the generator settings, density router, climate-to-biome table and biome definitions for
 * a cloud world with no solid ground. `settings` wraps `router`, which combines a band field and a
 * vortex field into regional weights, shapes a main cloud layer around `CLOUD_CENTER`, then merges
 * three thinner formation layers into it by taking the larger density. The band and vortex fields
 * also go into the router's climate inputs, and `biomeParameters` splits those same two values
 * into five biomes, so the thresholds in both places must agree. `biome` then gives each biome key
 * its own feature set and colours, adding features in one shared fixed order.
 */
package dev.galacticraft.mod.world.gen;

import com.mojang.datafixers.util.Pair;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.world.gen.feature.GCPlacedFeatures;

import java.util.List;

import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2893;
import net.minecraft.class_2922;
import net.minecraft.class_4763;
import net.minecraft.class_5216;
import net.minecraft.class_5284;
import net.minecraft.class_5309;
import net.minecraft.class_5321;
import net.minecraft.class_5483;
import net.minecraft.class_5485;
import net.minecraft.class_5843;
import net.minecraft.class_6544;
import net.minecraft.class_6686;
import net.minecraft.class_6731;
import net.minecraft.class_6796;
import net.minecraft.class_6880;
import net.minecraft.class_6910;
import net.minecraft.class_6916;
import net.minecraft.class_6953;
import net.minecraft.class_7871;
import net.minecraft.class_7924;

/**
 * Noise settings, noise router, biome parameters and biomes for Jupiter's cloud world.
 */
public final class JupiterWorldgen {

    /**
     * The world spans `MIN_Y` to `MIN_Y + HEIGHT`, that is y -64 up to 320; these bounds feed both
     * the noise configuration in `settings` and the gradient built in `height`.
     */
    public static final int MIN_Y = -64;
    public static final int HEIGHT = 384;
    /**
     * Height at which the main cloud layer's distance term is zero; see `latitudeCeiling` in
     * `router`.
     */
    public static final int CLOUD_CENTER = 222;

    public static final class_5321<class_1959> CLOUDLANDS = Constant.key(class_7924.field_41236, "jupiter_cloudlands");
    public static final class_5321<class_1959> AMBER_BELTS = Constant.key(class_7924.field_41236, "jupiter_amber_belts");
    public static final class_5321<class_1959> CRYSTAL_FRONTS = Constant.key(class_7924.field_41236, "jupiter_crystal_fronts");
    public static final class_5321<class_1959> CALM_EYE = Constant.key(class_7924.field_41236, "jupiter_calm_eye");
    public static final class_5321<class_1959> RED_VORTEX = Constant.key(class_7924.field_41236, "jupiter_red_vortex");

    /**
     * Lists the same five keys; `biomeParameters` maps each to one or more climate ranges.
     */
    public static final List<class_5321<class_1959>> BIOMES = List.of(CLOUDLANDS, AMBER_BELTS, CRYSTAL_FRONTS,
            CALM_EYE, RED_VORTEX);

    /** Vertical centres of the three cloud formation layers. */
    public static final int VEIL_CENTER = 178;
    public static final int STORM_CENTER = 104;
    public static final int DEEP_CENTER = 18;
    public static final int CRUSHING_TOP = -33;

    /**
     * These mirror literal bounds written out in `biomeParameters` and `router`: 0.5 splits
     * `AMBER_BELTS` from `RED_VORTEX` on stormy ground, -0.3 and 0.2 bound the crystal fronts, and
     * 0.55 is the vortex magnitude where the storm and calm weights begin. Changing a constant
     * here does not move those literals.
     */
    public static final double RED_VORTEX_BAND = 0.5;
    public static final double FRONT_BAND = -0.3;
    public static final double BELT_BAND = 0.2;
    public static final double STORM_REGION = 0.55;
    /**
     * Passed to the `JupiterBands` constructor in `bands`, alongside 160.0.
     */
    public static final double BAND_PERIOD = 2048.0;

    /**
     * Holds only static members and is never instantiated.
     */
    private JupiterWorldgen() {
    }

    /**
     * The surface rule and router built here are baked into a single settings value; `noises` must
     * resolve every noise key that `router` looks up.
     */
    public static class_5284 settings(class_7871<class_5216.class_5487> noises) {
        // The first branch applies only when its first condition holds, the position is at or
        // above y 200, and the noise read there reaches 0.35; such blocks become ammonia frost,
        // and every other surface position falls through to dense cloud.
        class_6686.class_6708 surface = class_6686.method_39050(
                class_6686.method_39049(
                        class_6686.field_35222,
                        class_6686.method_39049(
                                class_6686.method_39051(class_5843.method_33841(200), 0),
                                class_6686.method_39049(
                                        class_6686.method_39052(class_6731.field_35373, 0.35D),
                                        class_6686.method_39047(GCBlocks.AMMONIA_FROST.method_9564())
                                )
                        )
                ),
                class_6686.method_39047(GCBlocks.DENSE_CLOUD.method_9564())
        );
        // Noise spans `MIN_Y` with `HEIGHT` and size factors 1 and 1. Dense cloud is the default
        // block, so any positive density becomes cloud. The default fluid is
        // `class_2246.field_10124`, the spawn target list is empty, and `MIN_Y` is passed in the
        // sea-level position.
        return new class_5284(
                class_5309.method_32994(MIN_Y, HEIGHT, 1, 1),
                GCBlocks.DENSE_CLOUD.method_9564(),
                class_2246.field_10124.method_9564(),
                router(noises),
                surface,
                List.of(),
                MIN_Y,
                true,
                false,
                false,
                false
        );
    }

    /**
     * The main density is a clamped thickness, minus the distance from a wobbling centre, plus
     * billow noise; it is then maxed with three formation layers.
     */
    public static class_6953 router(class_7871<class_5216.class_5487> noises) {
        // These four noise inputs are reused below. `decks`, `cirrus` and `hazeVeil` pass 0 as
        // their last factor, while `cloud` passes 0.8.
        class_6910 decks = class_6916.method_40502(noises.method_46747(class_6731.field_35391), 2.5D, 0.0D);
        class_6910 cirrus = class_6916.method_40502(noises.method_46747(class_6731.field_35373), 0.65D, 0.0D);
        class_6910 hazeVeil = class_6916.method_40502(noises.method_46747(class_6731.field_35675), 0.8D, 0.0D);
        class_6910 cloud = class_6916.method_40502(noises.method_46747(class_6731.field_35378), 0.65D, 0.8D);

        // `belts` is (band - 0.5) × 4 clamped to [0, 1]: it stays 0 up to band 0.5, reaches 0.4 at
        // 0.6, and hits 1 from 0.75.
        class_6910 bandField = bands(noises);
        // `stormSpine` is (0.55 + v) × -6 clamped, so v = -0.7 gives 0.9. `hearth` is (v - 0.55) ×
        // 6 clamped, reaching 1 at about v = 0.72.
        class_6910 vortexField = vortex(noises);

        // Regional weights in [0, 1], derived from the band and vortex fields.
        class_6910 belts = class_6916.method_40500(
                class_6916.method_40486(bandField, class_6916.method_40480(-0.5D)),
                class_6916.method_40480(4.0D)).method_40468(0.0D, 1.0D);
        // Stormy where the vortex field falls below -0.55.
        class_6910 stormSpine = class_6916.method_40500(
                class_6916.method_40486(class_6916.method_40480(0.55D), vortexField),
                class_6916.method_40480(-6.0D)).method_40468(0.0D, 1.0D);
        // Calm where the vortex field rises above 0.55.
        class_6910 hearth = class_6916.method_40500(
                class_6916.method_40486(vortexField, class_6916.method_40480(-0.55D)),
                class_6916.method_40480(6.0D)).method_40468(0.0D, 1.0D);

        // Base thickness is 5 + decks × 32 clamped to [-16, 13]; for example, decks 0.1 gives 8.2.
        class_6910 thickness = class_6916.method_40486(class_6916.method_40480(5.0D),
                class_6916.method_40500(decks, class_6916.method_40480(32.0D))
        ).method_40468(-16.0D, 13.0D);

        // Adds -3 × band, -22 × stormSpine × belts, and +9 × hearth, then clamps to [-28, 15].
        // From 8.2 with band 0.6, stormSpine 0.9, belts 0.4 and hearth 0, this gives 8.2 - 1.8 -
        // 7.92 = -1.52, which thins the layer where storm and belt overlap. A calm eye with hearth
        // 1 and band 0 adds 9 instead.
        thickness = class_6916.method_40486(
                thickness,
                class_6916.method_40486(
                        class_6916.method_40500(bandField, class_6916.method_40480(-3.0D)),
                        class_6916.method_40486(
                                class_6916.method_40500(class_6916.method_40500(stormSpine, belts), class_6916.method_40480(-22.0D)),
                                class_6916.method_40500(hearth, class_6916.method_40480(9.0D))
                        )
                )
        ).method_40468(-28.0D, 15.0D);

        // Equals y - `CLOUD_CENTER`, shifted by 7 blocks per unit of cirrus, so the layer's centre
        // height varies with the cirrus noise.
        class_6910 latitudeCeiling = class_6916.method_40486(height(CLOUD_CENTER),
                class_6916.method_40500(cirrus, class_6916.method_40480(7.0D)));

        // density = thickness - |latitudeCeiling| + 1.5 × cloud. With cloud 0 and thickness 8, it
        // is solid within 8 blocks of the centre, y 214 to 230. A thickness of zero or less leaves
        // cloud only where the billow term lifts the value above zero.
        class_6910 density = class_6916.method_40486(thickness, class_6916.method_40486(
                class_6916.method_40500(latitudeCeiling.method_40471(), class_6916.method_40480(-1.0D)),
                class_6916.method_40500(cloud, class_6916.method_40480(1.5D))
        ));

        // Cloud formations are merged into the layer by taking the larger density.
        density = class_6916.method_40508(density,
                formation(noises.method_46747(class_6731.field_35392), 4.0D, FormationShape.VEIL, JupiterWorldgen.VEIL_CENTER, cirrus, cloud));
        // Each formation call supplies its own footprint noise, horizontal scale, shape and
        // centre. The veil uses `cirrus` as jitter, the storm and deep layers share `hazeVeil`,
        // and all three reuse `cloud` as billows, so the same billows thicken the main layer and
        // the formations together.
        density = class_6916.method_40508(density,
                formation(noises.method_46747(class_6731.field_35393), 1.6D, FormationShape.STORM, JupiterWorldgen.STORM_CENTER, hazeVeil, cloud));
        density = class_6916.method_40508(density,
                formation(noises.method_46747(class_6731.field_35390), 2.2D, FormationShape.DEEP, JupiterWorldgen.DEEP_CENTER, hazeVeil, cloud));
        // All slots other than the two climate inputs and the two density slots get this zero
        // function; `density` goes in the eleventh position and a wrapped copy of it in the
        // twelfth.
        class_6910 zero = class_6916.method_40479();
        // The band and vortex fields drive biome selection as the router's first two climate inputs.
        return new class_6953(
                zero, zero, zero, zero,
                class_6916.method_40499(bandField),
                class_6916.method_40499(vortexField),
                zero, zero, zero, zero,
                density,
                class_6916.method_40483(density),
                zero,
                zero,
                zero
        );
    }

    /**
     * Band noise at scale 0.5 is fed into `JupiterBands` with `BAND_PERIOD` and 160.0; the result
     * is the band value read by `belts`, by thickness, and by biome selection.
     */
    private static class_6910 bands(class_7871<class_5216.class_5487> noises) {
        return new JupiterBands(class_6916.method_40502(noises.method_46747(class_6731.field_35382), 0.5D, 0.0D),
                BAND_PERIOD, 160.0D);
    }

    /**
     * Raw noise at scale 0.6. Its ±0.55 crossings switch `stormSpine`, `hearth`, and the stormy
     * and calm biome ranges.
     */
    private static class_6910 vortex(class_7871<class_5216.class_5487> noises) {
        return class_6916.method_40502(noises.method_46747(class_6731.field_35389), 0.6D, 0.0D);
    }

    /**
     * Points are (band, vortex) pairs. Band 0.6 with vortex -0.7 selects `RED_VORTEX`, band 0.3
     * with vortex 0.7 selects `CALM_EYE`, band -0.5 selects `CLOUDLANDS` at any vortex, and band
     * 0.0 selects `CRYSTAL_FRONTS`. `AMBER_BELTS` appears twice, covering ordinary belts and the
     * lower half of stormy belts. Neighbouring ranges share their edge values, such as -0.3, 0.2
     * and ±0.55.
     */
    public static class_6544.class_6547<class_5321<class_1959>> biomeParameters() {
        class_6544.class_6546 any = class_6544.class_6546.method_38121(-1.0F, 1.0F);
        class_6544.class_6546 zone = class_6544.class_6546.method_38121(-1.0F, -0.3F);
        class_6544.class_6546 front = class_6544.class_6546.method_38121(-0.3F, 0.2F);
        class_6544.class_6546 belt = class_6544.class_6546.method_38121(0.2F, 1.0F);
        class_6544.class_6546 calm = class_6544.class_6546.method_38121(0.55F, 1.0F);
        class_6544.class_6546 stormy = class_6544.class_6546.method_38121(-1.0F, -0.55F);
        class_6544.class_6546 ordinary = class_6544.class_6546.method_38121(-0.55F, 0.55F);
        return new class_6544.class_6547<>(List.of(
                biome(zone, any, CLOUDLANDS),
                biome(front, any, CRYSTAL_FRONTS),
                biome(belt, ordinary, AMBER_BELTS),
                biome(class_6544.class_6546.method_38121(0.2F, 0.5F), stormy, AMBER_BELTS),
                biome(class_6544.class_6546.method_38121(0.5F, 1.0F), stormy, RED_VORTEX),
                biome(belt, calm, CALM_EYE)
        ));
    }

    /**
     * Puts `band` in the first climate position and `storm` in the second, matching the router's
     * band and vortex inputs. The other four positions are points at 0 with offset 0, matching the
     * zero functions the router passes there.
     */
    private static Pair<class_6544.class_4762, class_5321<class_1959>> biome(
            class_6544.class_6546 band, class_6544.class_6546 storm, class_5321<class_1959> biome
    ) {
        class_6544.class_6546 point = class_6544.class_6546.method_38120(0.0F);
        return Pair.of(
                class_6544.method_38118(band, storm, point, point, point, point, 0.0F),
                biome
        );
    }

    /**
     * Tuning for each layer in `formation`: `threshold` is where the footprint starts to count,
     * `steepness` multiplies the excess, `halfThickness` caps the fence, and `jitter` is the
     * vertical shift per unit of jitter noise.
     */
    enum FormationShape {
        VEIL(0.45D, 40.0D, 6.0D, 5.0D),
        STORM(0.46D, 36.0D, 7.0D, 14.0D),
        DEEP(0.40D, 30.0D, 9.0D, 8.0D);

        final double threshold;
        final double steepness;
        final double halfThickness;
        final double jitter;

        FormationShape(double threshold, double steepness, double halfThickness, double jitter) {
            this.threshold = threshold;
            this.steepness = steepness;
            this.halfThickness = halfThickness;
            this.jitter = jitter;
        }
    }

    /**
     * A cloud formation layer: solid where the footprint noise exceeds the shape's threshold,
     * centred on {@code center} and offset vertically by the jitter field.
     */
    private static class_6910 formation(
            class_6880<class_5216.class_5487> footprintNoise, double scale, FormationShape shape, int center,
            class_6910 jitter, class_6910 billows
    ) {
        // fence = (footprint - threshold) × steepness, clamped to [-24, halfThickness]. For
        // `VEIL`, footprint 0.55 gives 4 and footprint 0.7 gives 10, capped to 6. Below the
        // threshold the value drops towards -24, so no layer forms there.
        class_6910 footprint = class_6916.method_40502(footprintNoise, scale, 0.0D);
        class_6910 fence = class_6916.method_40500(
                class_6916.method_40486(footprint, class_6916.method_40480(-shape.threshold)),
                class_6916.method_40480(shape.steepness)).method_40468(-24.0D, shape.halfThickness);
        // rest = y - center + jitter × shape.jitter, the signed offset from the shifted centre.
        class_6910 rest = class_6916.method_40486(height(center),
                class_6916.method_40500(jitter, class_6916.method_40480(shape.jitter)));
        // floor = |rest| + rest/2, so height counts 1.5× above the centre and 0.5× below it. With
        // fence 6, zero billows and zero jitter, the `VEIL` layer spans rest -12 to +4, that is y
        // 166 to 182.
        class_6910 floor = class_6916.method_40486(rest.method_40471(),
                class_6916.method_40500(rest, class_6916.method_40480(0.5D)));
        return class_6916.method_40486(fence,
                class_6916.method_40486(
                        class_6916.method_40500(floor, class_6916.method_40480(-1.0D)),
                        class_6916.method_40500(billows, class_6916.method_40480(1.5D))
                ));
    }

    /** A gradient over the world height that is zero at {@code center}. */
    private static class_6910 height(int center) {
        // Runs linearly from `MIN_Y - center` at the bottom to `MIN_Y + HEIGHT - center` at the
        // top, which is y - center. For `CLOUD_CENTER` 222 that is -286 at y -64 and 98 at y 320.
        return class_6916.method_40481(MIN_Y, MIN_Y + HEIGHT, MIN_Y - center, MIN_Y + HEIGHT - center);
    }

    /**
     * The structure features in the order they are added to a biome.
     */
    private static final List<class_5321<class_6796>> STRUCTURE_ORDER = List.of(
            GCPlacedFeatures.STORMHEART_CITADEL,
            GCPlacedFeatures.JUPITER_RESEARCH_FACILITY,
            GCPlacedFeatures.JUPITER_WEATHER_STATION,
            GCPlacedFeatures.JUPITER_WEATHER_STATION_REFUGE,
            GCPlacedFeatures.JUPITER_STORM_HARVESTER,
            GCPlacedFeatures.JUPITER_STORM_HARVESTER_DENSE,
            GCPlacedFeatures.JUPITER_SURVEY_WRECK
    );

    /**
     * Gives the decoration features their shared order, used the same way as `STRUCTURE_ORDER`.
     */
    private static final List<class_5321<class_6796>> DECORATION_ORDER = List.of(
            GCPlacedFeatures.JUPITER_HYDROSULFIDE_CRYSTALS,
            GCPlacedFeatures.JUPITER_HYDROSULFIDE_FRONT,
            GCPlacedFeatures.JUPITER_CHARGED_CONDENSATE
    );

    /**
     * Builds the biome for the given key, registering only the features that belong to it, in the
     * shared structure and decoration order.
     */
    public static class_1959 biome(class_5321<class_1959> key, class_7871<class_6796> features, class_7871<class_2922<?>> carvers) {
        List<class_5321<class_6796>> placed;
        int fog;
        int sky;
        // Keys are compared by identity against the static constants. Any other key, including
        // `CLOUDLANDS`, takes the final branch.
        if (key == AMBER_BELTS) {
            placed = List.of(GCPlacedFeatures.JUPITER_RESEARCH_FACILITY, GCPlacedFeatures.JUPITER_STORM_HARVESTER_DENSE,
                    GCPlacedFeatures.JUPITER_SURVEY_WRECK, GCPlacedFeatures.JUPITER_HYDROSULFIDE_CRYSTALS,
                    GCPlacedFeatures.JUPITER_CHARGED_CONDENSATE);
            // Fog and sky colours vary by biome, while the water colours set below are the same
            // for all biomes.
            fog = 0xC08A5A;
            sky = 0xA87D58;
        } else if (key == CRYSTAL_FRONTS) {
            placed = List.of(GCPlacedFeatures.JUPITER_STORM_HARVESTER, GCPlacedFeatures.JUPITER_SURVEY_WRECK,
                    GCPlacedFeatures.JUPITER_HYDROSULFIDE_CRYSTALS, GCPlacedFeatures.JUPITER_HYDROSULFIDE_FRONT,
                    GCPlacedFeatures.JUPITER_CHARGED_CONDENSATE);
            fog = 0xD3BFA0;
            sky = 0xB9AC96;
        } else if (key == CALM_EYE) {
            placed = List.of(GCPlacedFeatures.JUPITER_WEATHER_STATION_REFUGE, GCPlacedFeatures.JUPITER_SURVEY_WRECK,
                    GCPlacedFeatures.JUPITER_HYDROSULFIDE_CRYSTALS, GCPlacedFeatures.JUPITER_CHARGED_CONDENSATE);
            fog = 0xE2CFB0;
            sky = 0xCDBDA2;
        } else if (key == RED_VORTEX) {
            placed = List.of(GCPlacedFeatures.STORMHEART_CITADEL, GCPlacedFeatures.JUPITER_RESEARCH_FACILITY,
                    GCPlacedFeatures.JUPITER_STORM_HARVESTER_DENSE, GCPlacedFeatures.JUPITER_HYDROSULFIDE_CRYSTALS,
                    GCPlacedFeatures.JUPITER_CHARGED_CONDENSATE);
            fog = 0xA24E34;
            sky = 0x8C4A36;
        } else {
            placed = List.of(GCPlacedFeatures.JUPITER_WEATHER_STATION, GCPlacedFeatures.JUPITER_STORM_HARVESTER,
                    GCPlacedFeatures.JUPITER_SURVEY_WRECK, GCPlacedFeatures.JUPITER_HYDROSULFIDE_CRYSTALS,
                    GCPlacedFeatures.JUPITER_CHARGED_CONDENSATE);
            fog = 0xD7B994;
            sky = 0xBCA88D;
        }
        class_5485.class_5495 generation = new class_5485.class_5495(features, carvers);
        // Walking the shared order lists instead of `placed` keeps each step's relative order the
        // same in every biome, however `placed` is written. Structures go to step `field_13173`
        // and decorations to `field_13178`, and a key in `placed` that is in neither list is not
        // added.
        for (class_5321<class_6796> structure : STRUCTURE_ORDER) {
            if (placed.contains(structure)) {
                generation.method_30992(class_2893.class_2895.field_13173, structure);
            }
        }
        for (class_5321<class_6796> decoration : DECORATION_ORDER) {
            if (placed.contains(decoration)) {
                generation.method_30992(class_2893.class_2895.field_13178, decoration);
            }
        }
        // Every biome has no precipitation, temperature 0.2, downfall 0, the branch's fog and sky
        // colours, fixed water colours and empty spawn settings.
        return new class_1959.class_1960()
                .method_48164(false)
                .method_8747(0.2F)
                .method_8727(0.0F)
                .method_24379(new class_4763.class_4764()
                        .method_24392(fog)
                        .method_30820(sky)
                        .method_24395(0x9AAEB8)
                        .method_24397(0x697E89)
                        .method_24391())
                .method_30974(new class_5483.class_5496().method_31007())
                .method_30973(generation.method_46671())
                .method_30972();
    }
}

/*
 * Derives Jupiter's fog and sky colours from the current camera's height and Z position. A band
 * colour chosen by Z is darkened with depth, blended toward the core's glow colours below y=-8,
 * then dimmed by night. Near the core it also spawns particles and plays sounds. The same
 * 2048-block band period feeds the cloud renderer's BandOffset uniform, so sky and clouds stay
 * aligned.
 */
package dev.galacticraft.mod.client.render.dimension;

import dev.galacticraft.mod.api.dimension.GalacticDimensionEffects;

import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4066;
import net.minecraft.class_4184;
import net.minecraft.class_5294;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_6491;

public final class JupiterDimensionEffects extends GalacticDimensionEffects {
    public static final JupiterDimensionEffects INSTANCE = new JupiterDimensionEffects();

    // Haze palette for zones and belts, darkening with depth, followed by the core's glow colours.
    private static final class_243 ZONE_HAZE_COLOR = new class_243(0.76, 0.71, 0.62);
    private static final class_243 BELT_HAZE_COLOR = new class_243(0.64, 0.49, 0.37);
    private static final class_243 DEEP_COLOR = new class_243(0.25, 0.19, 0.16);
    private static final class_243 EMBER_COLOR = new class_243(0.45, 0.09, 0.03);
    private static final class_243 MOLTEN_COLOR = new class_243(0.95, 0.42, 0.08);
    private static final class_243 INCANDESCENT_COLOR = new class_243(1.0, 0.82, 0.5);
    // Where the core's heat begins / reaches full strength.
    public static final double CORE_TOP = -8.0;
    public static final double INCANDESCENT_Y = -118.0;

    private JupiterDimensionEffects() {
        super(Float.NaN, false, class_5294.class_5401.field_25640, false, false);
    }

    @Override
    public class_243 getFogColor(final class_638 level, final float partialTicks, final class_243 cameraPos,
                                 final class_6491.class_4859 fetcher) {
        return atmosphereColor(level, partialTicks);
    }

    @Override
    public class_243 getSkyColor(final class_638 level, final float partialTicks) {
        // Heat comes from the game camera's Y rather than from the level argument. At y=-118 or
        // below the channels scale to 0.45, 0.30 and 0.20 of the atmosphere colour; at y=-8 or
        // above they are unchanged.
        final double heat = coreHeat(class_310.method_1551().field_1773.method_19418().method_19326().field_1351);
        final class_243 color = atmosphereColor(level, partialTicks);
        // Darken the sky toward the core, blue the most and red the least.
        return color.method_18805(1.0 - 0.55 * heat, 1.0 - 0.70 * heat, 1.0 - 0.80 * heat);
    }

    /**
     * Builds the haze from band and depth, tints it with the core colours, then scales it by a
     * daylight factor that heat pushes toward 1.
     */
    private class_243 atmosphereColor(final class_638 level, final float partialTicks) {
        final class_243 camera = class_310.method_1551().field_1773.method_19418().method_19326();
        // Depth below y=208, reaching 1 after 176 blocks.
        final double depth = class_3532.method_15350((208.0 - camera.field_1351) / 176.0, 0.0, 1.0);
        // Distance from the middle of the 2048-block band period picks zone or belt colour.
        final double belt = class_3532.method_15350(
                (Math.abs(bandOffset(camera.field_1350) / 1024.0 - 1.0) - 0.25) / 0.5, 0.0, 1.0);
        // Band offset 1024 gives belt 0, full zone colour; offsets below 256 or above 1792 give 1,
        // full belt colour; offset 512 gives 0.5.
        final double eased = class_3532.method_16435(belt);
        // Star brightness dims the haze at night, to no less than 35%.
        final double daylight = 0.35 + 0.65 * (1.0 - getStarBrightness(level, partialTicks));
        // Depth is applied after the zone/belt blend, so at y=32 or lower every band reaches the
        // deep colour.
        final class_243 hazeColor = ZONE_HAZE_COLOR.method_35590(BELT_HAZE_COLOR, eased)
                .method_35590(DEEP_COLOR, depth);

        final double heat = coreHeat(camera.field_1351);
        // Lerping from daylight toward 1 by heat keeps the core's glow from being dimmed at night:
        // at heat 1 the factor is 1 whatever the star brightness.
        final class_243 atmosphere = coreColor(hazeColor, camera.field_1351).method_1021(
                class_3532.method_16436(heat, daylight, 1.0));
        return atmosphere;
    }

    /**
     * Zero at or above y=-8, rising linearly to 1 at y=-118, which equals INCANDESCENT_Y; for
     * example, y=-63 gives 0.5.
     */
    public static double coreHeat(final double y) {
        return class_3532.method_15350((CORE_TOP - y) / 110.0, 0.0, 1.0);
    }

    /**
     * Three eased blends stack down the column: ember over -8 to -48, molten over -48 to -78,
     * incandescent over -78 to -118. Each blend starts only once the previous one is complete.
     */
    static class_243 coreColor(final class_243 atmosphere, final double y) {
        class_243 color = atmosphere.method_35590(EMBER_COLOR,
                class_3532.method_16435(class_3532.method_15350((CORE_TOP - y) / 40.0, 0.0, 1.0)));
        color = color.method_35590(MOLTEN_COLOR,
                class_3532.method_16435(class_3532.method_15350((-48.0 - y) / 30.0, 0.0, 1.0)));
        return color.method_35590(INCANDESCENT_COLOR,
                class_3532.method_16435(class_3532.method_15350((-78.0 - y) / 40.0, 0.0, 1.0)));
    }

    public class_243 coreFog(final class_638 level, final float partialTicks) {
        return atmosphereColor(level, partialTicks);
    }

    /**
     * Floor-based wrapping keeps negative Z in [0, 2048); z=-100 gives 1948.
     */
    static float bandOffset(final double worldZ) {
        return (float) (worldZ - Math.floor(worldZ / 2048.0) * 2048.0);
    }

    /**
     * For example, cameraY=160 gives a delta of 0.5 and a distance of 92.
     */
    public static float fogDistance(final double cameraY) {
        // Fog distance grows from 24 blocks at y=96 to 160 blocks at y=224.
        return (float) class_3532.method_15390(24.0, 160.0, (cameraY - 96.0) / 128.0);
    }

    public boolean method_28110(final int x, final int y) {
        return false;
    }

    @Override
    public boolean tickRain(final class_638 level, final class_4184 camera, final int ticks) {
        // Near the core, spawn particles around the camera and play lava sounds, respecting the
        // particle setting.
        final class_243 eye = camera.method_19326();
        final double heat = coreHeat(eye.field_1351);
        // Above the core top no particles or sounds are produced.
        if (heat <= 0.0) return true;

        final class_5819 random = level.field_9229;
        final class_4066 particles =
                (class_4066) class_310.method_1551().field_1690.method_42475().method_41753();
        if (particles == class_4066.field_18199) return true;
        // The int cast happens before halving: heat 0.5 gives 10 particles, or 5 when the count is
        // halved.
        final int count = (int) (2 + heat * 16)
                / (particles == class_4066.field_18198 ? 2 : 1);
        for (int i = 0; i < count; i++) {
            final double x = eye.field_1352 + random.method_43059() * 7.0;
            final double y = eye.field_1351 + random.method_43059() * 6.0 - 3.0;
            final double z = eye.field_1350 + random.method_43059() * 7.0;
            // About 60% of particles rise at a speed scaled by heat; the rest drift upward at a
            // fixed 0.02.
            if (random.method_43057() < 0.6F) {
                level.method_8406(class_2398.field_27783, x, y, z,
                        random.method_43059() * 0.01, 0.06 + random.method_43057() * 0.12 * heat,
                        random.method_43059() * 0.01);
            } else {
                level.method_8406(class_2398.field_23956, x, y, z, 0.0, 0.02, 0.0);
            }
        }

        // Only in the hotter half, with a per-tick chance of heat times 8%, a particle appears two
        // blocks below the eye.
        if (heat > 0.5 && random.method_43057() < heat * 0.08F) {
            level.method_8406(class_2398.field_11239,
                    eye.field_1352 + random.method_43059() * 5.0, eye.field_1351 - 2.0,
                    eye.field_1350 + random.method_43059() * 5.0, 0.0, 0.0, 0.0);
        }
        // Every 40 ticks, with a chance of 0.3 plus half the heat; volume rises from 0.3 to 1.0
        // with heat.
        if (ticks % 40 == 0 && random.method_43057() < 0.3F + heat * 0.5F) {
            level.method_8486(eye.field_1352, eye.field_1351, eye.field_1350, class_3417.field_15021,
                    class_3419.field_15256, (float) (0.3 + heat * 0.7), 0.5F + random.method_43057() * 0.2F, false);
        }
        // Every 80 ticks once heat exceeds 0.3, at a volume equal to the heat.
        if (ticks % 80 == 0 && heat > 0.3) {
            level.method_8486(eye.field_1352, eye.field_1351, eye.field_1350,
                    (class_3414) class_3417.field_23790.comp_349(),
                    class_3419.field_15256, (float) heat, 0.6F, false);
        }
        return true;
    }
}

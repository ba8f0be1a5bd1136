/*
 * Supplies star brightness, sky color and fog color for space dimensions from the sky config of
 * the current level's celestial body, obtained through sky(). Configured colors are scaled by a
 * daylight factor taken as one minus the parent's star brightness, with a per-color floor. An
 * unset color yields black. The two unnamed overrides return fixed false and null.
 */
package dev.galacticraft.mod.client.render.dimension;

import dev.galacticraft.api.universe.celestialbody.CelestialBody;
import dev.galacticraft.api.universe.celestialbody.SkyConfig;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.api.dimension.GalacticDimensionEffects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_4184;
import net.minecraft.class_5294;
import net.minecraft.class_638;
import net.minecraft.class_6491;
import net.minecraft.class_6880;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class SpaceDimensionEffects extends GalacticDimensionEffects {
    public static final class_2960 ID = Constant.id("space");
    public static final SpaceDimensionEffects INSTANCE = new SpaceDimensionEffects();

    private SpaceDimensionEffects() {
        super(Float.NaN, false, class_5294.class_5401.field_25640, true, true);
    }

    /** The sky config of the level's celestial body, or the default if there is none. */
    public static SkyConfig sky(@Nullable class_1937 world) {
        class_6880<CelestialBody<?, ?>> body = world == null ? null : world.galacticraft$getCelestialBody();
        // The default config is used when the world is null, when it has no celestial body, or
        // when the body has no sky config.
        return body == null ? SkyConfig.DEFAULT : (SkyConfig) ((CelestialBody) body.comp_349()).sky().orElse(SkyConfig.DEFAULT);
    }

    @Override
    public float getStarBrightness(class_1937 level, float partialTicks) {
        SkyConfig sky = sky(level);
        // On airless bodies the configured brightness is used as is; otherwise it is scaled by the
        // parent's brightness.
        return sky.starBrightness() * (sky.airless() ? 1.0f : super.getStarBrightness(level, partialTicks));
    }

    @Override
    public class_243 getSkyColor(class_638 level, float partialTicks) {
        return this.daylit(sky(level).skyColor(), level, partialTicks, 0.15f);
    }

    @Override
    public class_243 getFogColor(class_638 level, float partialTicks, class_243 fogColor, class_6491.class_4859 renderer) {
        return this.daylit(sky(level).fogColor(), level, partialTicks, 0.2f);
    }

    /** Scales the configured color by daylight, never below {@code floor}. */
    private class_243 daylit(int rgb, class_638 level, float partialTicks, float floor) {
        // Only the low 24 bits are tested, so any alpha bits are ignored and pure black counts as
        // unset.
        if ((rgb & 0xffffff) == 0) {
            // No color configured.
            return class_243.field_1353;
        }

        // For example, parent star brightness 0.7 gives day 0.3, which is above both floors;
        // brightness 0.95 gives 0.05, so the factor is raised to 0.15 for the sky or 0.2 for fog.
        float day = 1.0f - super.getStarBrightness(level, partialTicks);
        return class_243.method_24457(rgb).method_1021(Math.max(floor, day));
    }

    public boolean method_28110(int camX, int camY) {
        return false;
    }

    public float[] method_28109(float skyAngle, float tickDelta) {
        return null;
    }

    @Override
    public boolean tickRain(class_638 level, class_4184 camera, int ticks) {
        return true;
    }
}

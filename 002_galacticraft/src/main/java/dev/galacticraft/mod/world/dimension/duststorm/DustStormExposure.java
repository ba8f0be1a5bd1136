package dev.galacticraft.mod.world.dimension.duststorm;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3532;

public final class DustStormExposure {
    /**
     * The dust wind a sealed chamber still gets: 30 %.
     */
    public static final float SEALED_WIND = 0.3F;

    /** Wind outside that just passed through cover: 30 % at the surface, fading to nothing 24 blocks under. */
    public static final float THROUGH_COVER_WIND = 0.3F;
    public static final int COVER_FADE_DEPTH = 24;

    /** Sky light below this means a roof is overhead — no storm visuals. */
    private static final int STORM_IN_VIEW_SKY_LIGHT = 8;

    private DustStormExposure() {
    }

    /**
     * Is this block spot fully open to the storm — no cover overhead and
     * not breathable?
     */
    public static boolean isExposed(class_1937 level, class_2338 pos) {
        // Both must hold, so an open but breathable spot never counts as exposed.
        return depthUnderCover(level, pos) == 0 && !level.isBreathable(pos);
    }

    public static int depthUnderCover(class_1937 level, class_2338 pos) {
        // Clamped at 0, so a spot at or above the column's top reads as open; e.g. a column value
        // of 70 at y=64 gives depth 6.
        return Math.max(0, level.method_8624(class_2902.class_2903.field_13197, pos.method_10263(), pos.method_10260()) - pos.method_10264());
    }

    /** The block containing the entity's eyes. */
    public static class_2338 eyeBlock(class_1297 entity) {
        return class_2338.method_49638(entity.method_33571());
    }

    public static boolean isStormInView(class_1937 level, class_2338 pos) {
        // Inclusive: sky light 8 still shows the storm, 7 does not.
        return level.method_8314(class_1944.field_9284, pos) >= STORM_IN_VIEW_SKY_LIGHT;
    }

    /** The wind at a spot, 1.0 = the full storm. */
    public static float wind(class_1937 level, class_2338 pos) {
        return wind(
                level.method_8314(class_1944.field_9284, pos),
                depthUnderCover(level, pos),
                level.isBreathable(pos));
    }

    /**
     * The wind from already known values, so callers that hold them don't
     * re-derive. The stronger of open ground (raw sky light) and through-cover
     * flow (30 %, fading to nothing underground) wins, and a breathable spot is
     * held to 30 % whatever the light says.
     */
    public static float wind(int skyLight, int depthUnderCover, boolean breathable) {
        // Example: sky light 15 gives 1.0, sky light 6 gives 0.4.
        float open = class_3532.method_15363(skyLight / 15f, 0f, 1f);
        // Example: 12 blocks down gives 0.3 × 0.5 = 0.15; 24 or more gives 0.
        float throughCover = THROUGH_COVER_WIND * class_3532.method_15363(1f - depthUnderCover / (float) COVER_FADE_DEPTH, 0f, 1f);
        float wind = Math.max(open, throughCover);
        // The cap is applied after the max, so a breathable spot stays at 0.3 or less even in full
        // sky light.
        return breathable ? Math.min(wind, SEALED_WIND) : wind;
    }
}

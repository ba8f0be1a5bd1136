package dev.galacticraft.mod.world.dimension.solarflare;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

/**
 * Solar flares on Mercury: the intensity of the flare under way in each level, 0 between flares.
 */
public final class MercurySolarFlareManager {
    /** Intensity per dimension key; a level with no entry has no flare under way. */
    private static final Map<class_5321<class_1937>, Float> INTENSITY = new HashMap<>();

    private MercurySolarFlareManager() {
    }

    /** Intensity of the level's flare, 0 when there is none. */
    public static float currentIntensity(class_3218 level) {
        return INTENSITY.getOrDefault(level.method_27983(), 0.0F);
    }

    /** Sets the intensity of the level's flare; 0 ends it. */
    public static void setIntensity(class_3218 level, float intensity) {
        if (intensity > 0.0F) INTENSITY.put(level.method_27983(), intensity);
        else INTENSITY.remove(level.method_27983());
    }
}

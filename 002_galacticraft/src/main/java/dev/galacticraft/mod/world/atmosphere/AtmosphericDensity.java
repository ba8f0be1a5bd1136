package dev.galacticraft.mod.world.atmosphere;

import dev.galacticraft.api.universe.celestialbody.CelestialBody;
import dev.galacticraft.mod.tag.GCDimensionTypeTags;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_6880;

import org.jetbrains.annotations.Nullable;

/**
 * Atmospheric density of a dimension, as its surface pressure in Earth atmospheres, so Earth sits at
 * {@code 1.0}. It drives how far vibrations travel and the elytra drag.
 */
public final class AtmosphericDensity {
    /**
     * Upper bound a pressure is clamped to.
     */
    public static final float MAX_PRESSURE = 40f;

    /**
     * Pressure of a breathable volume in a non-breathable world.
     */
    public static final float HABITAT_PRESSURE = 1f;

    /**
     * Divisor turning density into elytra drag.
     */
    private static final float ATMOSPHERES_PER_UNIT_ELYTRA_DRAG = 2000f;

    private AtmosphericDensity() {
    }

    /**
     * The dimension's clamped surface pressure: 1 without a celestial body, 0 in a vacuum dimension.
     */
    public static float of(class_1937 level) {
        return of(level, level.galacticraft$getCelestialBody());
    }

    private static float of(class_1937 level, @Nullable class_6880<CelestialBody<?, ?>> body) {
        // Checked before the vacuum tag, so a vacuum-tagged dimension without a body still reads
        // 1.
        if (body == null) {
            return 1f;
        }

        if (isVacuum(level)) {
            return 0f;
        }

        // A negative pressure reads 0 and one above 40 reads 40.
        return clamp(body.comp_349().atmosphere().pressure());
    }

    /** Whether the dimension type is tagged as vacuum. */
    public static boolean isVacuum(class_1937 level) {
        return level.galacticraft$hasDimensionTypeTag(GCDimensionTypeTags.VACUUM);
    }

    /**
     * Density at a position. In a world that is not breathable by default, a breathable position
     * reads as habitat pressure.
     */
    public static float at(class_1937 level, class_2338 pos) {
        float density = of(level);

        // Skipped when the dimension already sits at habitat pressure, since the answer would be
        // the same. If the method_8477 check on the position fails, the dimension density is used.
        if (density != HABITAT_PRESSURE && !level.getDefaultBreathable() && level.method_8477(pos)) {
            return level.isBreathable(pos) ? HABITAT_PRESSURE : density;
        }

        return density;
    }

    /**
     * Elytra drag of a dimension, linear in density; 0 without a celestial body.
     */
    public static float elytraDrag(class_1937 level) {
        var body = level.galacticraft$getCelestialBody();
        // Unlike of(), this gives 0 drag without a body. Example: 1 atm gives 1 / 2000 = 0.0005,
        // and the 40 atm cap gives 0.02.
        return body == null ? 0f : of(level, body) / ATMOSPHERES_PER_UNIT_ELYTRA_DRAG;
    }

    /** Clamps a pressure to the range 0 to {@link #MAX_PRESSURE}. */
    public static float clamp(float pressure) {
        // NaN also maps to 0, because the comparison is false.
        return pressure > 0f ? Math.min(pressure, MAX_PRESSURE) : 0f;
    }
}

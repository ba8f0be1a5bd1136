package dev.galacticraft.mod.world.dimension.mercury;

import dev.galacticraft.api.universe.celestialbody.CelestialBody;
import dev.galacticraft.mod.world.biome.GCBiomes;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

/**
 * Sun position and surface temperature on Mercury.
 *
 * <h3>Temperature profile</h3>
 * Cold trap ({@link GCBiomes.Mercury#MERCURY_COLD_TRAP}): a constant -25 °C.
 *
 * <p>Night: -20 °C. Day side: sunlit surfaces reach {@code 20 + 410 * h^1.8} °C,
 * where {@code h} is the sun height; shadowed daytime surfaces reach
 * {@code 20 + 140 * h^1.8} °C.
 */
public final class MercurySun {
    /** Surface temperature while the sun is below the horizon. */
    public static final int NIGHT_CELSIUS = -20;
    /** Temperature in cold trap biomes. */
    public static final int COLD_TRAP_CELSIUS = -25;
    /** Temperature from which a position counts as scorching. */
    public static final int SEARING_CELSIUS = 250;

    public static final int LETHAL_CELSIUS = 380;

    /** Centre of the first sun loop, as a fraction of the day. */
    static final double LOOP_CENTER = 0.02;
    /** Half width of each sun loop, as a fraction of the day. */
    static final double LOOP_HALF_WIDTH = 0.02;
    /** How far each loop shifts the sun, as a fraction of a turn. */
    static final double LOOP_DEPTH = 0.03;

    private MercurySun() {
    }

    public static boolean isMercury(class_1937 level) {
        return level.method_27983() == GCDimensions.MERCURY;
    }

    /**
     * The sun's turn of the sky, as a fraction of a revolution, with two short
     * loops around 0.02 and 0.48 of the day where the sun briefly doubles back.
     */
    public static double sunTurn(double dayFraction) {
        // The loops reverse the sun briefly. At 0.01 the turn is 0.04, at 0.02 it is 0.02, and at
        // 0.03 it is 0.00.
        double p = frac(dayFraction);
        return frac(p + loop(p, 0.02) + loop(p, 0.48));
    }

    /** Offset of one loop centred on {@code centre}; zero outside its half width. */
    private static double loop(double p, double centre) {
        double d = p - centre;
        if (Math.abs(d) >= LOOP_HALF_WIDTH) return 0.0;
        return -LOOP_DEPTH * Math.sin(Math.PI * d / LOOP_HALF_WIDTH);
    }

    /** The sun turn as a celestial angle, where 0 is noon. */
    public static float timeOfDay(double dayFraction) {
        // Adding 0.75 maps turn 0.25, where the sun is highest, to 0.
        return (float) frac(sunTurn(dayFraction) + 0.75);
    }

    /** Position within the celestial body's day, from 0 to 1. */
    public static double dayFraction(class_1937 level, float partialTick) {
        // The length is at least 1 to avoid a zero divisor. floorMod keeps negative times inside
        // 0..length.
        long length = Math.max(1L, ((CelestialBody) level
                .galacticraft$getCelestialBody().comp_349()).dayLength());
        return (double) (Math.floorMod(level.method_8532(), length) + partialTick) / length;
    }

    /** Sine of the sun's angle above the horizon, from -1 to 1. */
    public static double sunHeight(double dayFraction) {
        return Math.sin(sunTurn(dayFraction) * Math.PI * 2.0);
    }

    /** {@link #sunHeight} at the level's current time. */
    public static double sunHeight(class_1937 level) {
        return sunHeight(dayFraction(level, 0.0F));
    }

    /** Sunlit surface temperature for a given sun height. */
    public static int sunlitCelsius(double height) {
        if (height <= 0.0) return NIGHT_CELSIUS;
        // Examples: h = 1 gives 430 °C and h = 0.5 gives 138 °C. Sunlit surfaces reach
        // SEARING_CELSIUS (250) from h ≈ 0.725. Shaded surfaces peak at 160.
        return (int) Math.round(20.0 + 410.0 * Math.pow(height, 1.8));
    }

    /** Shadowed daytime surface temperature for a given sun height. */
    public static int shadedCelsius(double height) {
        if (height <= 0.0) return NIGHT_CELSIUS;
        return (int) Math.round(20.0 + 140.0 * Math.pow(height, 1.8));
    }

    /** Surface temperature at a position: sunlit if it sees the sky, shaded otherwise. */
    public static int celsiusAt(class_1937 level, class_2338 pos) {
        // The cold trap overrides both night and day values.
        if (level.method_23753(pos).method_40225(GCBiomes.Mercury.MERCURY_COLD_TRAP))
            return COLD_TRAP_CELSIUS;
        double height = sunHeight(level);
        return level.method_8311(pos)
                ? sunlitCelsius(height)
                : shadedCelsius(height);
    }

    /** Whether the temperature at the position is at least {@link #SEARING_CELSIUS}. */
    public static boolean isScorching(class_1937 level, class_2338 pos) {
        return celsiusAt(level, pos) >= SEARING_CELSIUS;
    }

    private static double frac(double v) {
        return v - Math.floor(v);
    }
}

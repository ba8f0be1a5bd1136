package dev.galacticraft.mod.world.gen.volcano;

/**
 * Pure, stateless helpers shared by the volcano and landform generators: seeded hashes, a 2-D
 * value noise and easing. Every result depends only on the arguments, so all threads agree.
 */
public final class VolcanoMath {
    private VolcanoMath() {
    }

    /** A 64-bit finaliser: every input bit affects every output bit. */
    public static long mix64(long z) {
        z = (z ^ (z >>> 30)) * 0xbf58476d1ce4e5b9L;
        z = (z ^ (z >>> 27)) * 0x94d049bb133111ebL;
        return z ^ (z >>> 31);
    }

    /** Hash of a seed and three coordinates; the order of the coordinates matters. */
    public static long hash(long seed, long a, long b, long c) {
        long h = mix64(seed ^ 0x9E3779B97F4A7C15L);
        h = mix64(h ^ a * 0xC2B2AE3D27D4EB4FL);
        h = mix64(h ^ b * 0x165667B19E3779F9L);
        return mix64(h ^ c * 0x27D4EB2F165667C5L);
    }

    /** Hash of a seed and a column as a fraction in [0, 1). */
    public static double hash01(long seed, int x, int z) {
        return (hash(seed, x, z, 0L) >>> 11) * 0x1.0p-53;
    }

    public static double clamp01(double x) {
        return x < 0 ? 0 : Math.min(x, 1);
    }

    /**
     * Hermite step from edge0 to edge1. The edges may be given high to low, which turns the step
     * around: 1 at or below edge1, 0 at or above edge0.
     */
    public static double smoothstep(double edge0, double edge1, double x) {
        double t = clamp01((x - edge0) / (edge1 - edge0));
        return t * t * (3 - 2 * t);
    }

    /** Continuous 2-D value noise in [-1, 1], one lattice point per unit. */
    public static double valueNoise(long seed, double x, double z) {
        int x0 = (int) Math.floor(x);
        int z0 = (int) Math.floor(z);
        double u = smoothstep(0, 1, x - x0);
        double v = smoothstep(0, 1, z - z0);
        double a = lattice(seed, x0, z0), b = lattice(seed, x0 + 1, z0);
        double c = lattice(seed, x0, z0 + 1), d = lattice(seed, x0 + 1, z0 + 1);
        double top = a + (b - a) * u;
        double bottom = c + (d - c) * u;
        return top + (bottom - top) * v;
    }

    private static double lattice(long seed, int x, int z) {
        return hash01(seed, x, z) * 2.0 - 1.0;
    }

    /** An angle wrapped to (-π, π]. */
    public static double wrapAngle(double angle) {
        double wrapped = angle % (2 * Math.PI);
        if (wrapped <= -Math.PI) wrapped += 2 * Math.PI;
        else if (wrapped > Math.PI) wrapped -= 2 * Math.PI;
        return wrapped;
    }
}

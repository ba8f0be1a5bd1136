package dev.galacticraft.mod.world.dimension.jupiter;

import net.minecraft.class_3532;

/**
 * The Jupiter atmosphere model as a function of altitude: pressure, temperature,
 * wind and visual density, so everything reading it agrees on one field.
 */
public final class JupiterEnvironment {
    private JupiterEnvironment() {
    }

    /**
     * Pressure: 1.0 at and above y=208, rising smoothly with depth.
     */
    public static float pressure(double y) {
        // The segments meet at 1, 4, 12, 24 and 40, so pressure has no jumps; anything below y=-64
        // stays at 40.
        if (y >= 208.0) return 1f;
        if (y >= 144.0) return interpolate(y, 208.0, 144.0, 1f, 4f);
        if (y >= 64.0) return interpolate(y, 144.0, 64.0, 4f, 12f);
        if (y >= -32.0) return interpolate(y, 64.0, -32.0, 12f, 24f);
        return interpolate(y, -32.0, -64.0, 24f, 40f);
    }

    /** Eased interpolation between two altitude anchors: y=top is {@code low}, y=bottom is {@code high}. */
    private static float interpolate(double y, double top, double bottom, float low, float high) {
        // t runs from 0 at top to 1 at bottom and is clamped, so y outside the pair still returns
        // low or high.
        double t = class_3532.method_15350((top - y) / (top - bottom), 0.0, 1.0);
        return (float) class_3532.method_16436(class_3532.method_16435(t), low, high);
    }

    /** Temperature: 120 at the bottom of the world, -145 at the top. */
    public static int temperature(double y) {
        // Example: y=-64 gives 120, y=320 gives -145, y=128 gives -12.5, which the cast truncates
        // to -12.
        return (int) class_3532.method_15390(120.0, -145.0, (y + 64.0) / 384.0);
    }

    /**
     * Storm wind strength: a cosine band along z, 0 at and above y=208 and full
     * 144 blocks below.
     */
    public static float wind(double y, double z) {
        // The band repeats every 2048 blocks of z: 1.0 at z=0, 0 at z=±1024.
        float storm = (float) (0.5 + 0.5 * Math.cos(z * Math.PI / 1024.0));
        // Example: y=136 gives (208-136)/144 = 0.5 of the band's strength.
        return (float) (storm * class_3532.method_15350((208.0 - y) / 144.0, 0.0, 1.0));
    }

    /**
     * The storm veil's target density: thinner higher up (floored at 0.15),
     * full from y=40 down.
     */
    public static float visualDensity(double y) {
        // Example: y=140 gives 0.5; at y=210 and above the floor of 0.15 holds.
        return (float) class_3532.method_15350((240.0 - y) / 200.0, 0.15, 1.0);
    }
}

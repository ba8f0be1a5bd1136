/*
 * Computes timing curves for a spaceflight view: an eased 0-to-1 reveal, and an altitude that
 * falls toward a floor as time and reveal grow.
 */
package dev.galacticraft.mod.client.render.dimension;

public final class SpaceflightAnimation {
    public static final float REVEAL_SECONDS = 0.45f;

    private SpaceflightAnimation() {
    }

    public static float reveal(float secondsReady) {
        float progress = Math.clamp(secondsReady / REVEAL_SECONDS, 0.0f, 1.0f);
        // Smoothstep curve, so the reveal starts and ends gently; progress 0.5 gives 0.5.
        return progress * progress * (3.0f - 2.0f * progress);
    }

    public static double approachAltitude(double start, double radius, double seconds, float reveal) {
        double near = Math.max(0.12, radius * 0.002);
        double travel = 1.0 + Math.max(0.0, seconds) * 2.0;
        // The result never drops below near; at full reveal only 15% of the remaining height is
        // kept.
        return near + Math.max(0.0, start - near) / (travel * travel) * (1.0 - 0.85 * reveal);
    }
}

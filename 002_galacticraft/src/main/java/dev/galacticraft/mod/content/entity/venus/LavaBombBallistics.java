package dev.galacticraft.mod.content.entity.venus;

import net.minecraft.class_243;

/**
 * Shared trajectory math for lava bombs. The simulation follows the thrown
 * projectile motion (velocity damped by 0.99 every tick, gravity 0.05
 * blocks/tick²) so the velocity solved here lands on the target when simulated
 * in-game.
 */
public final class LavaBombBallistics {
    /**
     * Keep GRAVITY and DRAG equal to LavaBombEntity's GRAVITY and DRAG. If they drift apart,
     * solved shots land off target in game.
     */
    public static final double GRAVITY = 0.05;
    public static final double DRAG = 0.99;

    private LavaBombBallistics() {
    }

    /**
     * Solves the launch velocity for a shot from {@code from} toward {@code target}
     * at the given radians-above-horizontal. The horizontal direction faces the
     * target, the magnitude is bisected so the shot lands on the target's height.
     */
    public static class_243 solveLaunch(class_243 from, class_243 target, double elevation) {
        double dx = target.field_1352 - from.field_1352;
        double dz = target.field_1350 - from.field_1350;
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // Below 1.0E-4 blocks the direction is undefined, so the shot gets no horizontal component
        // instead of dividing by almost zero.
        double ux = horizontal < 1.0E-4 ? 0.0 : dx / horizontal;
        double uz = horizontal < 1.0E-4 ? 0.0 : dz / horizontal;

        double cos = Math.cos(elevation);
        double sin = Math.sin(elevation);
        // The speed is searched in 0.05 to 8.0. A target out of reach ends near 8.0. Forty
        // halvings shrink the 7.95 span to about 7e-12.
        double lo = 0.05;
        double hi = 8.0;
        for (int i = 0; i < 40; i++) {
            double mid = (lo + hi) * 0.5;
            // This assumes range grows with speed, so a short shot raises the lower bound.
            if (range(mid * cos, mid * sin, from.field_1351, target.field_1351) < horizontal) {
                lo = mid;
            } else {
                hi = mid;
            }
        }
        double speed = (lo + hi) * 0.5;
        return new class_243(ux * speed * cos, speed * sin, uz * speed * cos);
    }

    /**
     * @return the horizontal distance a shot with the given initial velocity covers before it falls to {@code targetY}
     */
    public static double range(double vh, double vy, double y, double targetY) {
        double travelled = 0.0;
        // The 1200-tick cap ends a shot that never falls to targetY. The distance so far counts as
        // reaching.
        for (int tick = 0; tick < 1200; tick++) {
            y += vy;
            travelled += vh;
            vh *= DRAG;
            vy = vy * DRAG - GRAVITY;
            // Requiring descent means a shot starting below targetY is not counted as landed while
            // it is still rising.
            if (vy < 0.0 && y <= targetY) {
                return travelled;
            }
        }
        return travelled;
    }
}

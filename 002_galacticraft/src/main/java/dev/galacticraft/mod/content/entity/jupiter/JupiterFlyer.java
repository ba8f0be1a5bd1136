package dev.galacticraft.mod.content.entity.jupiter;

import dev.galacticraft.api.entity.attribute.GcApiEntityAttributes;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1307;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

/**
 * Shared base for Jupiter's fliers: no gravity, no fall damage, and movement
 * through the smoothed steering in {@link #steer}.
 */
public abstract class JupiterFlyer extends class_1307 {
    protected JupiterFlyer(class_1299<? extends class_1307> type, class_1937 level) {
        super(type, level);
        this.method_5875(true);
    }

    /** Base attribute set every Jupiter flyer shares. */
    protected static class_5132.class_5133 flyerAttributes(double health) {
        // Every flyer gets field_23717 at 24.0 and CAN_BREATHE_IN_SPACE at 1.0, whatever its
        // health.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, health)
                .method_26868(class_5134.field_23717, 24.0)
                .method_26868(GcApiEntityAttributes.CAN_BREATHE_IN_SPACE, 1.0);
    }

    /**
     * Steer toward a point: seek the waypoint at up to {@code speed}, blending toward
     * the seek velocity by {@code push} per tick so the turns stay smooth. Faces the
     * travel direction.
     */
    protected void steer(class_243 waypoint, double speed, double push) {
        class_243 toward = waypoint.method_1020(this.method_19538());
        double distance = toward.method_1033();
        // The seek speed tapers by 0.15 per block, so the flyer eases in. With speed 0.24, 2
        // blocks away gives min(0.24, 0.3) = 0.24, and 1 block gives 0.15. Below 1.0E-3 it seeks
        // zero rather than dividing by a near-zero distance.
        class_243 seek = distance < 1.0E-3 ? class_243.field_1353 : toward.method_1021(Math.min(speed, distance * 0.15) / distance);
        // Closes the fraction push of the gap each tick: with push 0.05, 5% of the difference per
        // tick.
        class_243 steered = this.method_18798().method_1019(seek.method_1020(this.method_18798()).method_1021(push));
        this.method_18799(steered);
        this.face(steered, 0.25f);
    }

    /** Turn the body toward a travel vector, smoothed by {@code turn} per tick. */
    protected void face(class_243 travel, float turn) {
        // Near-zero travel keeps the current heading instead of snapping to an arbitrary angle.
        if (travel.method_37268() < 1.0E-5) return;
        // Converts the angle from radians to degrees, then shifts it by 90 to match the yaw
        // reference.
        float desired = (float) (class_3532.method_15349(travel.field_1350, travel.field_1352) * 57.2957763671875) - 90.0f;
        this.method_36456(class_3532.method_17821(turn, this.method_36454(), desired));
        this.field_6283 = this.method_36454();
        this.field_6241 = this.method_36454();
    }

    /** Nearest living player within {@code range} that is neither in creative nor spectating. */
    protected @Nullable class_1657 prey(double range) {
        class_1657 best = null;
        // Compared against method_5858 with a strict <, so a player at exactly range is not
        // chosen. On a tie, the earlier player in the list wins.
        double bestDist = range * range;
        for (class_1657 player : this.method_37908().method_18456()) {
            if (player.method_7337() || player.method_7325() || !player.method_5805()) continue;
            double dist = player.method_5858(this);
            if (dist < bestDist) {
                bestDist = dist;
                best = player;
            }
        }
        return best;
    }

    /** A point is usable when the flyer's bounding box fits there without collision. */
    protected boolean fitsAt(class_243 point) {
        // Shifts the current box by the offset to point, so the test uses the flyer's own size at
        // that spot.
        return this.method_37908().method_8587(this, this.method_5829().method_997(point.method_1020(this.method_19538())));
    }

    @Override
    public boolean method_5747(float distance, float multiplier, class_1282 source) {
        // Always false for every Jupiter flyer.
        return false;
    }

    @Override
    protected void method_5623(double y, boolean onGround, class_2680 state, class_2338 pos) {
    }
}

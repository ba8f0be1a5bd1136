/*
 * Drives a passive Jupiter flyer that wanders between random waypoints, steering toward the
 * current one on each tick through the base class's steer. A waypoint is chosen within 24 blocks
 * horizontally and 6 vertically of the ray. Its height is clamped to a fixed band on Jupiter, or
 * to 8 blocks around the height recorded on the first tick anywhere else. Taking damage on the
 * server starts a 60-tick panic and replaces the waypoint with a point 16 blocks away from the
 * attacker and 10 up. While panic lasts the ray steers faster and harder, and the state is
 * mirrored into a synced flag so the client can read it.
 */
package dev.galacticraft.mod.content.entity.jupiter;

import dev.galacticraft.mod.world.dimension.GCDimensions;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1307;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_5132;

import org.jetbrains.annotations.Nullable;

/**
 * A passive flyer drifting between random waypoints. When struck, it panics and
 * flees away from its attacker.
 */
public class CloudRayEntity extends JupiterFlyer {
    /** Altitude band its waypoints are kept to on Jupiter. */
    public static final int MIN_Y = 200;
    /**
     * Upper end of the Jupiter band; pickWaypoint clamps each candidate's Y into [MIN_Y, MAX_Y].
     */
    public static final int MAX_Y = 255;

    /**
     * Synced panic flag, registered as false. The server writes it only when it disagrees with the
     * panic counter.
     */
    private static final class_2940<Boolean> PANICKING = class_2945.method_12791(CloudRayEntity.class, class_2943.field_13323);

    /** The point it is currently steering toward. */
    private @Nullable class_243 waypoint;
    /** The altitude it cruises around, taken on its first tick. */
    private double homeY = Double.NaN;
    /**
     * Ticks until a new waypoint is forced: 80 to 159 after each pick, 60 after being hurt.
     */
    private int retarget;
    /**
     * Ticks of fleeing left, server side only; set to 60 when hurt and lowered by one each tick.
     */
    private int panic;

    public CloudRayEntity(class_1299<? extends class_1307> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 2;
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(PANICKING, false);
    }

    public static class_5132.class_5133 createAttributes() {
        return flyerAttributes(14.0);
    }

    @Override
    protected void method_5958() {
        super.method_5958();

        // NaN marks "not yet recorded", since any real Y could be a valid home height; the first
        // tick's Y is kept from then on.
        if (Double.isNaN(this.homeY)) this.homeY = this.method_23318();
        if (this.panic > 0) this.panic--;
        // The flag is written only on a change, for example on the tick the counter falls from 1
        // to 0.
        if (this.field_6011.method_12789(PANICKING) != this.panic > 0) {
            this.field_6011.method_12778(PANICKING, this.panic > 0);
        }

        // Picks again when there is no waypoint, when the timer runs out, or when the ray is
        // within 3 blocks (squared distance 9). The timer is only decremented while a waypoint
        // exists, because the null check short-circuits first.
        if (this.waypoint == null || --this.retarget <= 0 || this.method_5707(this.waypoint) < 9.0) {
            this.pickWaypoint();
        }
        // pickWaypoint can fail all its tries, which leaves the waypoint null or unchanged.
        if (this.waypoint != null) {
            // Panicking uses speed 0.34 with blend 0.12, against 0.13 with 0.05 when calm.
            this.steer(this.waypoint, this.panic > 0 ? 0.34 : 0.13, this.panic > 0 ? 0.12 : 0.05);
        }
    }

    private void pickWaypoint() {
        // nextInt(80) gives 0 to 79, so this resets the timer before the tries below, even if none
        // of them succeeds.
        this.retarget = 80 + this.field_5974.method_43048(80);
        boolean jupiter = this.method_37908().method_27983().equals(GCDimensions.JUPITER);
        // Off Jupiter the band is homeY ± 8, so a ray first seen at Y 70 stays between 62 and 78.
        double minY = jupiter ? MIN_Y : this.homeY - 8.0;
        double maxY = jupiter ? MAX_Y : this.homeY + 8.0;
        // Up to six random candidates are tried; the first where the bounding box fits is taken.
        // If all fail, a null waypoint is retried next tick, while an existing one is kept until
        // the timer or proximity triggers.
        for (int i = 0; i < 6; i++) {
            // The X and Z offsets are nextInt(49) - 24, giving -24 to 24, and the Y offset is -6
            // to 6 before clamping. On Jupiter at Y 252, +6 becomes 258, which is clamped to 255.
            class_243 point = new class_243(
                    this.method_23317() + this.field_5974.method_43048(49) - 24.0,
                    class_3532.method_15350(this.method_23318() + this.field_5974.method_43048(13) - 6.0, minY, maxY),
                    this.method_23321() + this.field_5974.method_43048(49) - 24.0);
            if (this.fitsAt(point)) {
                this.waypoint = point;
                return;
            }
        }
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        boolean hurt = super.method_5643(source, amount);
        // Reacts only when damage was actually applied, and only on the server, where the counters
        // live.
        if (hurt && !this.method_37908().field_9236) {
            this.panic = 60;
            // With no attacking entity the offset is the zero vector, so the ray flees straight up
            // 10 blocks.
            class_243 away = source.method_5529() == null
                    ? class_243.field_1353
                    : this.method_19538().method_1020(source.method_5529().method_19538()).method_1029().method_1021(16.0);
            double awayX = away.field_1352;
            double awayZ = away.field_1350;
            // The offset's own Y is dropped; the flee point is always 10 blocks above the ray.
            this.waypoint = this.method_19538().method_1031(awayX, 10.0, awayZ);
            // Holds the flee waypoint for up to 60 ticks, matching the panic length, unless the
            // ray comes within 3 blocks of it sooner.
            this.retarget = 60;
        }
        return hurt;
    }

    /** Whether the ray is currently fleeing; read from synced data on the client. */
    public boolean isPanicking() {
        // The client has no running panic counter, so it reads the synced flag, while the server
        // uses the counter directly.
        return this.method_37908().field_9236 ? this.field_6011.method_12789(PANICKING) : this.panic > 0;
    }

    /** The point it is currently steering toward. */
    public @Nullable class_243 waypoint() {
        return this.waypoint;
    }

    @Override
    protected @Nullable class_3414 method_5994() {
        return class_3417.field_14799;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_15216;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15101;
    }

    @Override
    protected float method_6107() {
        return 0.6f;
    }
}

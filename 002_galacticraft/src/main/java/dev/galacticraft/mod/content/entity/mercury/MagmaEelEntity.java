/*
 * Drives a hostile mob that lives in lava. method_5773 handles gravity and stranding damage, the
 * one-time bite and a random particle. method_5958 runs the hunting and wandering logic, but only
 * while the eel is in lava. That logic either calls lunge, which sets the velocity, cooldown and
 * attackAnim and re-arms bitThisLunge, or steers with swimToward; method_6091 then moves the eel
 * by that velocity with 0.9 damping. Status byte 4, sent by lunge and handled in method_5711, sets
 * attackAnim on the receiving side so attackAnim() can report it there.
 */
package dev.galacticraft.mod.content.entity.mercury;

import dev.galacticraft.api.entity.attribute.GcApiEntityAttributes;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3486;
import net.minecraft.class_3532;
import net.minecraft.class_3610;
import net.minecraft.class_4538;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_7;

/**
 * An eel that swims in lava and lunges at nearby players.
 * Out of lava it is hurt once it has been stranded too long.
 */
public class MagmaEelEntity extends class_1588 {
    /**
     * SENSE_RANGE bounds both the player search and pursuit; LUNGE_RANGE is the nearer distance at
     * which an eel off cooldown lunges; STRANDED_LIMIT counts out-of-lava calls before damage
     * starts.
     */
    static final double SENSE_RANGE = 14.0;
    static final double LUNGE_RANGE = 7.0;
    static final int LUNGE_COOLDOWN = 60;
    static final int STRANDED_LIMIT = 80;

    private class_243 wanderTarget;
    private int lungeCooldown;
    private int stranded;
    /**
     * The value of field_6012 when the last lunge began; starting at -100 keeps the bite window
     * shut before any lunge.
     */
    private int attackAnim = -100;
    private boolean bitThisLunge;

    public MagmaEelEntity(class_1299<? extends MagmaEelEntity> type, class_1937 level) {
        super(type, level);
        this.method_5941(class_7.field_14, 0.0F);
        this.method_5941(class_7.field_9, 0.0F);
        this.method_5941(class_7.field_3, 0.0F);
        this.field_6194 = 10;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 30.0)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23721, 7.0)
                .method_26868(class_5134.field_23717, 14.0)
                .method_26868(GcApiEntityAttributes.CAN_BREATHE_IN_SPACE, 1.0);
    }

    @Override
    public boolean method_26319(final class_3610 fluid) {
        return false;
    }

    public boolean method_29503() {
        return true;
    }

    @Override
    public boolean method_5753() {
        return true;
    }

    @Override
    public boolean method_5675() {
        return false;
    }

    public int attackAnim() {
        return this.attackAnim;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        var inLava = this.method_5771();
        // Lava holds it up; out of it, it falls and is hurt after being stranded too long.
        if (inLava) {
            this.method_5875(true);
            this.stranded = 0;
        } else {
            this.method_5875(false);
            // stranded rises only when field_9236 is false, thanks to the short-circuit; past 80
            // the eel takes 4 damage on calls where field_6012 is a multiple of 20. For example,
            // reaching 81 at field_6012 = 95 waits until 100, then 120 and so on. Lava resets the
            // count.
            if (!this.method_37908().field_9236 && ++this.stranded > STRANDED_LIMIT && this.field_6012 % 20 == 0) {
                this.method_5643(this.method_48923().method_48834(), 4.0F);
            }
        }
        var target = this.method_5968();
        // Bites at most once per lunge and only within 20 ticks of it, when the eel's box widened
        // by 0.4 meets the target's box; bitThisLunge is set first, so a failed method_6121 is not
        // retried.
        if (!this.method_37908().field_9236 && target != null && !this.bitThisLunge
                && this.field_6012 - this.attackAnim < 20
                && this.method_5829().method_1014(0.4).method_994(target.method_5829())) {
            this.bitThisLunge = true;
            if (this.method_6121(target)) {
                target.method_5639(4.0F);
            }
        }
        if (this.method_37908().field_9236 && inLava && this.field_5974.method_43048(6) == 0) {
            this.method_37908().method_8406(class_2398.field_11239, this.method_23317(), this.method_23318() + 0.5, this.method_23321(), 0.0, 0.0, 0.0);
        }
    }

    @Override
    protected void method_5958() {
        super.method_5958();
        // The cooldown ticks down before the early return, so it also recovers while the eel is
        // out of lava.
        if (this.lungeCooldown > 0) {
            this.lungeCooldown--;
        }
        if (!this.method_5771()) {
            return;
        }
        var prey = this.method_37908().method_18460(this, SENSE_RANGE);
        // A player for which method_7337 or method_7325 holds is ignored; only a found player
        // replaces the target, so a target from method_5968 can persist.
        if (prey != null && (prey.method_7337() || prey.method_7325())) {
            prey = null;
        }
        if (prey != null) {
            this.method_5980(prey);
        }
        var target = this.method_5968();
        if (target != null && target.method_5805() && this.method_5739(target) < SENSE_RANGE) {
            // At distance 5 with lungeCooldown 0 the eel lunges; at 5 with a cooldown of 12 it
            // keeps holding below the target instead.
            if (this.lungeCooldown == 0 && this.method_5739(target) < LUNGE_RANGE) {
                this.lunge(target);
            } else {
                // Hold a bit below the target and beneath the lava surface.
                var below = new class_243(target.method_23317(),
                        Math.min(target.method_23318() - 1.5, this.surfaceAbove() - 1.0),
                        target.method_23321());
                this.swimToward(below, 0.09);
            }
            this.method_5988().method_35111(target);
        } else {
            // A new wander point is picked when there is none, when the eel is within 2 blocks of
            // it (squared distance under 4), or by a 1-in-120 chance; a null result leaves the eel
            // drifting until a later pick succeeds.
            if (this.wanderTarget == null || this.method_19538().method_1025(this.wanderTarget) < 4.0
                    || this.field_5974.method_43048(120) == 0) {
                this.wanderTarget = this.pickLavaSpot();
            }
            if (this.wanderTarget != null) {
                this.swimToward(this.wanderTarget, 0.05);
            }
        }
    }

    private void lunge(class_1309 target) {
        var to = target.method_19538().method_1031(0.0, target.method_17682() * 0.5, 0.0).method_1020(this.method_19538());
        var horizontal = Math.sqrt(to.field_1352 * to.field_1352 + to.field_1350 * to.field_1350);
        // The horizontal push is 0.9 toward the target, shrunk when the target is less than a
        // block away; the vertical push is 0.45 plus 0.12 per block of rise, clamped to 0.35..0.9.
        // For example, to = (6, 2, 0) gives (0.9, 0.69, 0), and to = (0.5, -2, 0) gives (0.45,
        // 0.35, 0).
        var push = new class_243(to.field_1352 / Math.max(1.0, horizontal) * 0.9,
                class_3532.method_15350(0.45 + to.field_1351 * 0.12, 0.35, 0.9),
                to.field_1350 / Math.max(1.0, horizontal) * 0.9);
        this.method_18799(push);
        this.lungeCooldown = LUNGE_COOLDOWN;
        // Recording the tick opens the 20-tick bite window checked in method_5773.
        this.attackAnim = this.field_6012;
        this.bitThisLunge = false;
        this.method_37908().method_8421(this, (byte) 4);
        this.method_5783(class_3417.field_14576, 1.5F, 0.6F);
    }

    /** Steers toward a point, easing velocity and heading. */
    private void swimToward(class_243 goal, double speed) {
        var d = goal.method_1020(this.method_19538());
        double length = d.method_1033();
        // Guards the division by length below against a near-zero value.
        if (length < 0.01) {
            return;
        }
        // Keeps 80% of the current velocity and adds a step of exactly speed toward the goal.
        var v = this.method_18798().method_1021(0.8).method_1019(d.method_1021(speed / length));
        this.method_18799(v);
        // Radians are converted to degrees and offset by 90, then the heading eases 20% of the way
        // toward that yaw.
        float yaw = (float) (class_3532.method_15349(d.field_1350, d.field_1352) * 57.2957763671875) - 90.0F;
        this.method_36456(class_3532.method_17821(0.2F, this.method_36454(), yaw));
        this.field_6283 = this.method_36454();
    }

    /** The y of the first non-lava cell above the eel, searching at most 12 blocks up. */
    private double surfaceAbove() {
        var m = this.method_24515().method_25503();
        // Stops after 12 steps, so under deep lava the result is at most 12 above the starting
        // cell.
        for (int i = 0; i < 12 && this.method_37908().method_8316(m).method_15767(class_3486.field_15518); i++) {
            m.method_10100(0, 1, 0);
        }
        return m.method_10264();
    }

    /** A random nearby lava cell with lava above it, or null. */
    private class_243 pickLavaSpot() {
        for (int attempt = 0; attempt < 8; attempt++) {
            // Tries 8 cells within 8 blocks horizontally and 3 vertically; needing lava in the
            // cell above as well keeps the point submerged.
            var at = this.method_24515().method_10069(this.field_5974.method_43048(17) - 8, this.field_5974.method_43048(7) - 3, this.field_5974.method_43048(17) - 8);
            if (this.method_37908().method_8316(at).method_15767(class_3486.field_15518)
                    && this.method_37908().method_8316(at.method_10084()).method_15767(class_3486.field_15518)) {
                return class_243.method_24953(at);
            }
        }
        return null;
    }

    @Override
    public void method_5711(byte id) {
        if (id == 4) {
            this.attackAnim = this.field_6012;
        } else {
            super.method_5711(id);
        }
    }

    @Override
    public void method_6091(final class_243 input) {
        // In lava, when method_6034 also holds, input is ignored and the velocity loses 10% per
        // call; otherwise the inherited movement, with falling, applies.
        if (this.method_5771() && this.method_6034()) {
            this.method_5784(class_1313.field_6308, this.method_18798());
            this.method_18799(this.method_18798().method_1021(0.9));
        } else {
            super.method_6091(input);
        }
    }

    @Override
    public boolean method_5957(final class_4538 level) {
        return level.method_8606(this);
    }

    @Override
    public boolean method_5974(final double distance) {
        // Compares squared distance, so 96 * 96 = 9216 means beyond 96 blocks.
        return distance > 96.0 * 96.0;
    }

    @Override
    protected class_3414 method_6011(final class_1282 source) {
        return class_3417.field_14747;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_14662;
    }

    @Override
    public class_3419 method_5634() {
        return class_3419.field_15251;
    }
}

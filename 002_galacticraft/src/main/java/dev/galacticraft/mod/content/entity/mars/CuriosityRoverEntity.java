/*
 * Drives a rover mob whose arm pose, angry flag and pose countdown live in three synced data
 * entries, so clients can draw what the server decides. Each call to method_5958 recomputes the
 * angry flag from whether method_5968 returns a live entity, counts ACTION_LEFT down, and puts
 * ACTION back to NONE when the count runs out. SurveyGoal and a successful method_6121 start arm
 * actions through begin, showPose writes the same entries directly, and action and actionElapsed
 * read them back. Separately, method_5773 accumulates wheelTravel from position changes only while
 * the level's field_9236 flag is set.
 */
package dev.galacticraft.mod.content.entity.mars;

import dev.galacticraft.api.entity.attribute.GcApiEntityAttributes;

import java.util.EnumSet;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1314;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3730;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * The Curiosity rover. It wanders, now and then stops to drill the ground, and
 * turns angry and attacks once it has a live target. Its arm rests until
 * {@link SurveyGoal} raises it, or {@link #showPose} sets the pose directly.
 */
public class CuriosityRoverEntity extends class_1314 {
    /**
     * How long the drill takes to sweep the ground.
     */
    public static final int SURVEY_TICKS = 80;
    /**
     * How long the attack swing takes.
     */
    public static final int ATTACK_TICKS = 10;

    /**
     * What the arm is currently doing.
     */
    public enum Action {
        /**
         * ACTION stores the ordinal of these constants, so reordering them changes what every
         * stored value means to action().
         */
        NONE, SURVEY, ATTACK
    }

    // Angry state and the current arm state, synced so the pose shows on clients.
    private static final class_2940<Boolean> ANGRY = class_2945.method_12791(
            CuriosityRoverEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> ACTION = class_2945.method_12791(
            CuriosityRoverEntity.class, class_2943.field_13327);
    /**
     * Ticks still to run in the current action; begin sets it, and method_5958 counts it down to
     * 0.
     */
    private static final class_2940<Integer> ACTION_LEFT = class_2945.method_12791(
            CuriosityRoverEntity.class, class_2943.field_13327);

    /**
     * How far the wheels have turned along the ground, derived from movement.
     */
    public float wheelTravel;
    /**
     * The previous-tick value of {@link #wheelTravel}, for render interpolation.
     */
    public float wheelTravelO;

    public CuriosityRoverEntity(class_1299<? extends class_1314> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 5;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().field_9236) {
            this.wheelTravelO = this.wheelTravel;
            // 0.017453292 is π/180, turning the degree value of field_6283 into radians.
            float yaw = this.field_6283 * 0.017453292F;
            // Projects this tick's X and Z movement onto the facing vector (-sin yaw, cos yaw), so
            // forward motion adds, backward motion subtracts and sideways motion adds nothing; at
            // yaw 0, moving 0.1 along +Z adds 0.1.
            this.wheelTravel += (float) (-(this.method_23317() - this.field_6014) * class_3532.method_15374(yaw)
                    + (this.method_23321() - this.field_5969) * class_3532.method_15362(yaw));
        }
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 30.0)
                .method_26868(class_5134.field_23719, 0.18)
                .method_26868(class_5134.field_23721, 5.0)
                .method_26868(class_5134.field_23724, 6.0)
                .method_26868(class_5134.field_23718, 0.4)
                .method_26868(class_5134.field_23717, 24.0)
                .method_26868(GcApiEntityAttributes.CAN_BREATHE_IN_SPACE, 1.0);
    }

    public static boolean checkSpawnRules(class_1299<CuriosityRoverEntity> type, class_5425 level,
            class_3730 reason, class_2338 pos, class_5819 random) {
        // This spawn reason is refused before any block is looked at.
        if (reason == class_3730.field_16459) {
            return false;
        }
        // Needs open sky and a solid block below.
        return level.method_8311(pos) && level.method_8320(pos.method_10074()).method_26206(level, pos.method_10074(),
                class_2350.field_11036);
    }

    @Override
    protected void method_5959() {
        this.field_6201.method_6277(0, new class_1347(this));
        this.field_6201.method_6277(1, new class_1366(this, 1.8, true));
        this.field_6201.method_6277(2, new SurveyGoal(this));
        this.field_6201.method_6277(4, new class_1394(this, 0.8));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 10.0F));
        this.field_6201.method_6277(6, new class_1376(this));

        this.field_6185.method_6277(1, new class_1399(this));
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(ANGRY, false);
        builder.method_56912(ACTION, Action.NONE.ordinal());
        builder.method_56912(ACTION_LEFT, 0);
    }

    public boolean isAngry() {
        return this.field_6011.method_12789(ANGRY);
    }

    /**
     * The pose the arm is in right now.
     */
    public Action action() {
        // floorMod keeps a stray synced value from indexing out of bounds: 4 maps to SURVEY and -1
        // maps to ATTACK.
        return Action.values()[Math.floorMod(this.field_6011.method_12789(ACTION), Action.values().length)];
    }

    /**
     * Ticks into the current action (0 when resting).
     */
    public int actionElapsed() {
        Action action = this.action();
        int length = action == Action.SURVEY ? SURVEY_TICKS : action == Action.ATTACK ? ATTACK_TICKS : 0;
        // Counts up from the stored ticks left, e.g. SURVEY with 30 left gives 80 - 30 = 50; after
        // the countdown has reset the arm to NONE with 0 left, this is 0.
        return length - this.field_6011.method_12789(ACTION_LEFT);
    }

    /**
     * Sets the pose directly. Only the synced data changes: no sounds, no timed
     * effects.
     */
    public void showPose(Action action, int elapsed, boolean angry) {
        // Inverts actionElapsed: ATTACK at elapsed 3 stores 7 ticks left, which actionElapsed
        // reads back as 10 - 7 = 3.
        int length = action == Action.SURVEY ? SURVEY_TICKS : action == Action.ATTACK ? ATTACK_TICKS : 0;
        this.begin(action, length - elapsed);
        this.field_6011.method_12778(ANGRY, angry);
    }

    /**
     * Writes only the pose and its countdown; the angry flag is left as it is.
     */
    private void begin(Action action, int ticks) {
        this.field_6011.method_12778(ACTION, action.ordinal());
        this.field_6011.method_12778(ACTION_LEFT, ticks);
    }

    @Override
    protected void method_5958() {
        super.method_5958();

        // The flag follows the target on every call, and the sound plays only when the flag turns
        // on, not while it stays on.
        boolean angry = this.method_5968() != null && this.method_5968().method_5805();
        if (angry != this.isAngry()) {
            this.field_6011.method_12778(ANGRY, angry);
            if (angry) {
                this.method_5783(class_3417.field_18311.comp_349(), 1.0F, 0.5F);
            }
        }

        // At 0 or below nothing counts down, so a pose with no ticks left stays until something
        // calls begin again.
        int left = this.field_6011.method_12789(ACTION_LEFT);
        if (left > 0) {
            this.field_6011.method_12778(ACTION_LEFT, left - 1);
            // The step from 1 to 0 is the last tick of the action, which is when the arm returns
            // to rest.
            if (left == 1) {
                this.field_6011.method_12778(ACTION, Action.NONE.ordinal());
            }
        }

        // Hums every 8 ticks while angry.
        if (angry && this.field_6012 % 8 == 0) {
            this.method_5783(class_3417.field_16865, 0.25F, 1.8F);
        }
    }

    @Override
    public boolean method_6121(class_1297 target) {
        boolean hit = super.method_6121(target);
        if (hit) {
            // The swing only starts on a hit that lands; a failed attack leaves the current pose
            // as it is.
            this.begin(Action.ATTACK, ATTACK_TICKS);
            // Particles are spawned only when the level is a class_3218; the sound below plays
            // either way.
            if (this.method_37908() instanceof class_3218 level) {
                // Aims the particles at the middle of the target, half its method_17682 height
                // above its position.
                class_243 at = target.method_19538().method_1031(0, target.method_17682() * 0.5, 0);
                level.method_14199(class_2398.field_11205, at.field_1352, at.field_1351, at.field_1350, 10, 0.2, 0.2,
                        0.2, 0.3);
                level.method_14199(class_2398.field_11251, at.field_1352, at.field_1351, at.field_1350, 4, 0.1, 0.1,
                        0.1, 0.02);
            }
            this.method_5783(class_3417.field_16865, 1.0F, 1.4F);
        }
        return hit;
    }

    /**
     * The world position the drill tip is working at, a little in front of the rover.
     */
    public class_243 drillPoint() {
        // The yaw is read from method_36454 here, not from field_6283 as in method_5773.
        float yaw = this.method_36454() * 0.017453292F;
        // Offsets 1.25 blocks along the facing vector: at yaw 0 the point is 1.25 further along
        // +Z, and at yaw 90 it is 1.25 along -X.
        return this.method_19538().method_1031(-class_3532.method_15374(yaw) * 1.25, 0.0,
                class_3532.method_15362(yaw) * 1.25);
    }

    /**
     * Now and then stops the rover to drill the ground, see {@link Action#SURVEY}.
     */
    static final class SurveyGoal extends class_1352 {
        private final CuriosityRoverEntity rover;
        /**
         * Counts down from SURVEY_TICKS alongside the rover's ACTION_LEFT, but is owned by this
         * goal and cleared when it stops.
         */
        private int ticks;

        SurveyGoal(CuriosityRoverEntity rover) {
            this.rover = rover;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
        }

        @Override
        public boolean method_6264() {
            // Starts only on a calm rover for which method_24828 is true, and then only when the
            // draw from method_43048(600) returns 0.
            return !this.rover.isAngry() && this.rover.method_24828() && this.rover.method_59922().method_43048(600) == 0;
        }

        @Override
        public boolean method_6266() {
            // Becoming angry ends the sweep early, and method_6270 then drops the arm back to
            // rest.
            return this.ticks > 0 && !this.rover.isAngry();
        }

        @Override
        public void method_6269() {
            this.ticks = SURVEY_TICKS;
            // Navigation is told to stop through method_6340 before the drill pose starts.
            this.rover.method_5942().method_6340();
            this.rover.begin(Action.SURVEY, SURVEY_TICKS);
        }

        @Override
        public void method_6270() {
            this.ticks = 0;
            // Only clears a pose that is still SURVEY, so an ATTACK begun by method_6121 during
            // the sweep keeps running.
            if (this.rover.action() == Action.SURVEY) {
                this.rover.begin(Action.NONE, 0);
            }
        }

        @Override
        public boolean method_38846() {
            return true;
        }

        @Override
        public void method_6268() {
            this.ticks--;
            // The decrement comes first, so elapsed runs 1 to 80, and effects happen only from 20
            // to 60 inclusive.
            int elapsed = SURVEY_TICKS - this.ticks;
            if (elapsed < 20 || elapsed > 60 || !(this.rover.method_37908() instanceof class_3218 level)) {
                return;
            }

            // Dust kicks up under the drill, with a motor sound every 10 ticks.
            class_243 at = this.rover.drillPoint();
            // The block sampled is half a block below the rover's Y, under the drill point's X and
            // Z.
            class_2338 ground = class_2338.method_49637(at.field_1352, this.rover.method_23318() - 0.5, at.field_1350);
            class_2680 state = level.method_8320(ground);
            // Every third tick of the window (21, 24 ... 60, fourteen bursts) throws particles
            // built from that block's state, skipped when method_26215 is true for it.
            if (elapsed % 3 == 0 && !state.method_26215()) {
                level.method_14199(new class_2388(class_2398.field_11217, state), at.field_1352,
                        this.rover.method_23318() + 0.1, at.field_1350, 6, 0.15, 0.05, 0.15, 0.1);
            }
            // Fires at elapsed 20, 30, 40, 50 and 60, five sounds per full sweep.
            if (elapsed % 10 == 0) {
                level.method_43128(null, at.field_1352, at.field_1351, at.field_1350, class_3417.field_16865,
                        class_3419.field_15254, 0.5F, 0.8F);
            }
        }
    }

    @Override
    public boolean method_5974(double distance) {
        return false;
    }

    @Override
    public int method_5970() {
        return 240;
    }

    @Override
    protected @Nullable class_3414 method_5994() {
        // An angry rover makes no idle sound here; it hums from method_5958 instead.
        return this.isAngry() ? null : class_3417.field_18311.comp_349();
    }

    @Override
    protected float method_6107() {
        return 0.5F;
    }

    @Override
    public float method_6017() {
        // Varies the pitch upward from 1.6 by 0.3 times method_43057's result on each call.
        return 1.6F + this.field_5974.method_43057() * 0.3F;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14959;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15055;
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        // The same quiet sound plays for every step, whatever the position or block state.
        this.method_5783(class_3417.field_15233, 0.12F, 1.8F);
    }
}

/*
 * Drives a flying boss whose server tick ties it to a pedestal block entity (or to a fixed point
 * when unbound), orbits that centre, and picks and plays out timed attacks. Clients see its state
 * through three synced data keys: an exposed flag, the current Action's ordinal, and the ticks
 * left in that action. act() counts the ticks down each tick, and showPose can set them directly.
 * method_5958 runs in a fixed order each tick: resolve the anchor and phase, tick the cooldowns,
 * gather candidate players, then either orbit and choose() a new action or act() on the running
 * one, then run the lightning telegraph in discharge(). Damage is refused while isShielded()
 * holds, and death notifies the pedestal through leviathanSlain().
 */
package dev.galacticraft.mod.content.entity.jupiter;

import dev.galacticraft.mod.content.block.jupiter.encounter.StormheartPedestalBlock;
import dev.galacticraft.mod.content.block.jupiter.encounter.StormheartPedestalBlockEntity;
import dev.galacticraft.mod.world.dimension.jupiter.JupiterStorms;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_1259;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1307;
import net.minecraft.class_1569;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_8103;

import org.jetbrains.annotations.Nullable;

/**
 * A storm boss bound to a Stormheart pedestal.
 *
 * <p>While the pedestal is active the beast is shielded and circles high
 * above it; once the core is exposed it circles low and close, and gains a
 * bite and a tail sweep on top of its breath.</p>
 * Every attack is a synced {@link Action} with a fixed duration, so the
 * client can animate the pose while the server resolves the effect at set
 * ticks. Telegraphed lightning strikes at players' positions run alongside.
 */
public class StormheartLeviathanEntity extends JupiterFlyer implements class_1569 {
    /** Ticks a lightning strike is telegraphed before it lands. */
    public static final int TELEGRAPH_TICKS = 30;
    /** Orbit radius/height around the anchor, shielded and exposed. */
    public static final double APPROACH_RADIUS = 20.0, APPROACH_HEIGHT = 14.0;
    /**
     * While exposed, the orbit shrinks from 20 to 10 blocks and drops from 14 to 5 above the
     * anchor, which brings players within the 6.5-block bite check and the 9-block tail reach that
     * choose() tests.
     */
    public static final double EXPOSED_RADIUS = 10.0, EXPOSED_HEIGHT = 5.0;
    /** Breath: a long ray. Tail: a swipe behind and beside the beast. */
    public static final float BREATH_DAMAGE = 14.0f, TAIL_DAMAGE = 10.0f;
    /**
     * BREATH_RANGE is both the length of the breath ray and the half-size of the cubic search
     * boxes around the anchor (tick) and the beast (roar); BREATH_WIDTH pads the box around the
     * ray before each player's own box is tested against the segment.
     */
    public static final double BREATH_RANGE = 48.0, BREATH_WIDTH = 1.2, TAIL_REACH = 9.0;
    /** The roar: push radius around the beast. */
    public static final double ROAR_PUSH_RANGE = 10.0;
    /** The mouth offset from the body centre (forward along facing). */
    public static final double MOUTH_REACH = 5.5;
    /** Ticks before the breath is loosed during which the aim no longer tracks. */
    public static final int BREATH_LOCK = 8;
    /**
     * 20 * 7 = 140 ticks of darkness per roar, seven seconds at twenty ticks per second.
     */
    public static final int ROAR_DARKNESS_TICKS = 20 * 7;

    /** The attacks' pose ids, synced so the client renderer animates them. */
    public enum Action {
        /**
         * Durations are in ticks and count down in ACTION_LEFT; only the ordinal is synced, so
         * action() maps it back by position and reordering the constants changes which pose a
         * synced id means. NONE's zero duration makes actionElapsed() read 0 while idle.
         */
        NONE(0), ROAR(40), BREATH_CHARGE(30), BREATH(16), TAIL_SLAM(24), BITE(20);

        public final int duration;

        Action(int duration) {
            this.duration = duration;
        }
    }

    /**
     * The client branch of isShielded() reads only this flag; the server sets it from the pedestal
     * phase in method_5958.
     */
    private static final class_2940<Boolean> EXPOSED =
            class_2945.method_12791(StormheartLeviathanEntity.class, class_2943.field_13323);
    /**
     * ACTION holds an Action ordinal and ACTION_LEFT the ticks remaining in it; begin() writes
     * both together, and act() lowers ACTION_LEFT by one per call.
     */
    private static final class_2940<Integer> ACTION =
            class_2945.method_12791(StormheartLeviathanEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> ACTION_LEFT =
            class_2945.method_12791(StormheartLeviathanEntity.class, class_2943.field_13327);

    /**
     * Named from method_5476 at construction; method_5749 renames it after loading when
     * method_16914 holds, and its value is refreshed at the end of every server tick.
     */
    private final class_3213 bossEvent =
            new class_3213(this.method_5476(), class_1259.class_1260.field_5780, class_1259.class_1261.field_5791);

    /**
     * Block position of the guarded pedestal, set by bind() or loaded from the "Pedestal" tag;
     * while null the beast uses the anchor field instead and counts as always exposed.
     */
    @Nullable
    private class_2338 pedestal;
    /**
     * Fallback centre used only when unbound: captured on the first server tick as the current
     * position lowered by 7 blocks, then kept, so the orbit does not drift with the beast.
     */
    @Nullable
    private class_243 anchor;
    /**
     * Position marked for the next lightning strike, taken from a player at marking time so it
     * stays put if the player moves; non-null exactly while a telegraph counts down in
     * strikeTicks.
     */
    @Nullable
    private class_243 strikeAt;
    /**
     * Point the breath fires at: set to the target's method_33571 position in choose(), refreshed
     * during the charge until the lock, then read once by breathe().
     */
    @Nullable
    private class_243 aim;
    /**
     * Player the current bite or breath focuses on; roar and tail slam set it to null, and while
     * an action runs the beast turns toward it if method_5805 holds for it.
     */
    @Nullable
    private class_3222 target;
    /**
     * Orbit angle in radians, advanced 0.020 per tick exposed (a lap in about 314 ticks) or 0.012
     * shielded (about 524 ticks); saved so the beast resumes its place on the circle.
     */
    private double orbit;
    /**
     * Starts true, so the first tick with a candidate opens with a roar; set again whenever the
     * exposed flag turns on, and persisted as "RoarPending".
     */
    private boolean roarPending = true;
    private int strikeTicks;
    /**
     * Ticks until the next lightning mark. It counts down only while no strike is pending and not
     * during a roar, and may fall below zero while nobody is near, so the next candidate is marked
     * at once.
     */
    private int dischargeTimer = 60;
    /**
     * Cooldowns in ticks, decremented every server tick even while an action plays; the initial 60
     * and 120 hold off the tail and breath after spawn, while the bite starts ready.
     */
    private int biteCooldown;
    private int tailCooldown = 60;
    private int breathCooldown = 20 * 6;

    public StormheartLeviathanEntity(class_1299<? extends class_1307> type, class_1937 level) {
        super(type, level);
        this.field_6194 = 120;
        this.field_5960 = true;
        this.method_5971();
    }

    /**
     * Starts from the shared flyer attributes with 300.0 and sets four more attribute entries to
     * fixed values.
     */
    public static class_5132.class_5133 createAttributes() {
        return JupiterFlyer.flyerAttributes(300.0)
                .method_26868(class_5134.field_23724, 8.0)
                .method_26868(class_5134.field_23721, 10.0)
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23717, 64.0);
    }

    /**
     * Registers the three synced keys with their starting values: not exposed, Action.NONE and
     * zero ticks left, so a fresh entity reads as idle on both sides until the server changes
     * them.
     */
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(EXPOSED, false);
        builder.method_56912(ACTION, Action.NONE.ordinal());
        builder.method_56912(ACTION_LEFT, 0);
    }

    /** Binds the beast to the pedestal it guards. */
    public void bind(class_2338 pedestal) {
        this.pedestal = pedestal.method_10062();
    }

    @Nullable
    public class_2338 pedestal() {
        return this.pedestal;
    }

    public boolean isExposed() {
        // Reads the synced flag, so it answers on client and server alike; the server rewrites it
        // in method_5958 whenever the phase changes.
        return this.field_6011.method_12789(EXPOSED);
    }

    public Action action() {
        var values = Action.values();
        // floorMod keeps any synced integer inside the enum: with six constants, 7 maps to ROAR
        // and -1 to BITE, so a stray value never throws.
        return values[Math.floorMod(this.field_6011.method_12789(ACTION), values.length)];
    }

    public int actionElapsed() {
        // Ticks since the action began: begin() sets left to the full duration, so the first act()
        // call sees 0 and the last sees duration - 1; a BREATH_CHARGE with 12 left gives 30 - 12 =
        // 18.
        return this.action().duration - this.field_6011.method_12789(ACTION_LEFT);
    }

    /**
     * Sets the synced pose to {@code action} as if {@code elapsed} ticks of it
     * had already passed.
     */
    public void showPose(Action action, int elapsed) {
        this.field_6011.method_12778(ACTION, action.ordinal());
        // Clamps at zero, so an elapsed at or past the duration leaves zero ticks left and
        // actionElapsed() reads the full duration.
        this.field_6011.method_12778(ACTION_LEFT, Math.max(0, action.duration - elapsed));
    }

    /**
     * Draws the same mouth particles as a live charge at the given elapsed tick, without touching
     * aim, target or the synced pose.
     */
    public void showCharge(class_3218 level, int elapsed) {
        this.chargeParticles(level, elapsed);
    }

    // ------------------------------------------------------------------
    //  The brain
    // ------------------------------------------------------------------

    @Override
    protected void method_5958() {
        super.method_5958();
        // Everything below runs only when the level is a class_3218; otherwise the tick ends after
        // super.
        if (!(this.method_37908() instanceof class_3218 level)) return;
        // Anchor: the pedestal, or a fixed point below where the beast first ticked.
        class_243 anchor;
        boolean exposed;
        if (this.pedestal != null) {
            // Returning here also skips the cooldowns, the action and the telegraph, so they
            // resume unchanged once the pedestal's chunk is loaded again.
            if (!level.method_8477(this.pedestal)) return; // chunk unloaded: freeze
            // Both a missing block entity and the IDLE phase remove the beast after a particle
            // burst at its position; any other phase keeps it.
            if (!(level.method_8321(this.pedestal) instanceof StormheartPedestalBlockEntity altar)
                    || altar.phase() == StormheartPedestalBlock.Phase.IDLE) {
                // The pedestal is gone or idle: the beast leaves.
                level.method_14199(class_2398.field_11204, this.method_23317(), this.method_23318() + 1,
                        this.method_23321(), 40, 2.0, 1.0, 2.0, 0.05);
                this.method_31472();
                return;
            }
            anchor = class_243.method_24955(this.pedestal);
            // Only CORE_EXPOSED counts as exposed; every other non-idle phase gives the high, wide
            // orbit.
            exposed = altar.phase() == StormheartPedestalBlock.Phase.CORE_EXPOSED;
        } else {
            if (this.anchor == null) this.anchor = this.method_19538().method_1023(0, 7, 0);
            anchor = this.anchor;
            // An unbound beast never gets the shielded orbit, and isShielded() on the server
            // returns false for it.
            exposed = true;
        }
        // The flag is written only on change, and only the false-to-true edge queues a roar;
        // falling back to shielded does not.
        if (exposed != this.isExposed()) {
            this.field_6011.method_12778(EXPOSED, exposed);
            if (exposed) this.roarPending = true; // roar when the core becomes exposed
        }

        if (this.biteCooldown > 0) this.biteCooldown--;
        if (this.tailCooldown > 0) this.tailCooldown--;
        if (this.breathCooldown > 0) this.breathCooldown--;

        // Candidates: non-spectator, non-creative players within breath range of the anchor.
        List<class_3222> candidates = level.method_8390(
                class_3222.class,
                new class_238(class_2338.method_49638(anchor)).method_1014(BREATH_RANGE),
                p -> !p.method_7325() && !p.method_7337());

        // choose() may start an action on this tick, but act() first runs on the next one, so
        // elapsed 0 lands one tick after the choice.
        if (this.action() == Action.NONE) {
            // Orbit the anchor, low and close while exposed, high and wide
            // while the pedestal stands.
            double radius = exposed ? EXPOSED_RADIUS : APPROACH_RADIUS;
            double height = exposed ? EXPOSED_HEIGHT : APPROACH_HEIGHT;
            this.orbit += exposed ? 0.020 : 0.012;
            // Example: with orbit 0 while exposed, the station is anchor + (10, 5 ± 1.5, 0); the
            // vertical term bobs with a sine of field_6012 at 0.04 per tick.
            class_243 station = anchor.method_1031(
                    Math.cos(this.orbit) * radius,
                    height + Math.sin(this.field_6012 * 0.04) * 1.5,
                    Math.sin(this.orbit) * radius);
            this.steer(station, exposed ? 0.35 : 0.45, 0.08);
            this.choose(level, candidates, exposed);
        } else {
            // Committed: hold still-ish and let the attack reel out.
            this.method_18799(this.method_18798().method_1021(0.8));
            // During a roar or tail slam target is null, so the heading is kept; during bite and
            // breath the beast keeps turning toward the player.
            if (this.target != null && this.target.method_5805()) this.faceToward(this.target.method_19538());
            this.act(level, candidates);
        }

        // Skipped during a roar, which pauses both the telegraph countdown and dischargeTimer; a
        // begin(ROAR) from choose() already counts on this same tick.
        if (this.action() != Action.ROAR) this.discharge(level, candidates, exposed);
        // The bossEvent value is set once per server tick to method_6032 divided by method_6063.
        this.bossEvent.method_5408(this.method_6032() / this.method_6063());
    }

    /** Picks the next attack when idle (out of any windup). */
    private void choose(class_3218 level, List<class_3222> candidates, boolean exposed) {
        // With nobody near the anchor nothing starts, and a pending roar waits for the first
        // candidate.
        if (candidates.isEmpty()) return;
        // Priority runs roar, bite, tail slam, then breath; the first that applies returns, so at
        // most one action starts per tick.
        if (this.roarPending) {
            this.roarPending = false;
            this.target = null;
            this.begin(Action.ROAR);
            return;
        }
        // candidates is non-empty here, so min() always finds a player and nearest is never null.
        class_3222 nearest = candidates.stream()
                .min(Comparator.comparingDouble(this::method_5858)).orElse(null);
        // Close and exposed: bite the nearest player.
        if (exposed && this.biteCooldown == 0 && nearest.method_5739(this) < 6.5) {
            this.target = nearest;
            this.biteCooldown = 40;
            this.begin(Action.BITE);
            return;
        }
        // One candidate behind or beside within TAIL_REACH is enough to start it; the slam itself
        // hits everyone in that zone, so target stays null.
        if (exposed && this.tailCooldown == 0) {
            for (class_3222 player : candidates) {
                if (this.isBehindOrBeside(player) && player.method_5739(this) < TAIL_REACH) {
                    this.target = null;
                    this.tailCooldown = 90;
                    this.begin(Action.TAIL_SLAM);
                    level.method_43128(null, this.method_23317(), this.method_23318(),
                            this.method_23321(), class_3417.field_14939, class_3419.field_15251, 3.0f, 0.5f);
                    return;
                }
            }
        }
        // The breath goes to the first candidate in list order that is in range with an unblocked
        // line from the mouth, not necessarily the nearest. Its cooldown, 160 ticks exposed or 220
        // shielded, keeps counting through the 30-tick charge and 16-tick breath.
        if (this.breathCooldown == 0) {
            for (class_3222 player : candidates) {
                if (player.method_5739(this) < BREATH_RANGE && this.clearShot(level, player.method_33571())) {
                    this.target = player;
                    this.aim = player.method_33571();
                    this.breathCooldown = exposed ? 20 * 8 : 20 * 11;
                    this.begin(Action.BREATH_CHARGE);
                    level.method_43128(null, this.method_23317(), this.method_23318(),
                            this.method_23321(), class_3417.field_38831, class_3419.field_15251, 4.0f, 0.6f);
                    return;
                }
            }
        }
    }

    /**
     * Resets ticks left to the full duration, so calling it for the running action restarts it;
     * begin(NONE) writes 0 left.
     */
    private void begin(Action action) {
        this.field_6011.method_12778(ACTION, action.ordinal());
        this.field_6011.method_12778(ACTION_LEFT, action.duration);
    }

    /** Resolves the current action at its moments (the pose carries it). */
    private void act(class_3218 level, List<class_3222> candidates) {
        // Each effect keys on one exact elapsed value, which act() advances by one per call, and
        // the countdown at the end runs after that tick's effect.
        Action action = this.action();
        int elapsed = this.actionElapsed();
        switch (action) {
            case ROAR -> {
                // The roar fires at elapsed 8; extra rings at 8, 11, 14, 17 and 20 use radius
                // (elapsed - 5) * 1.2, giving 3.6, 7.2, 10.8, 14.4 and 18.0 blocks, so the wave
                // grows outward.
                if (elapsed == 8) this.roar(level);
                if (elapsed >= 8 && elapsed <= 20 && elapsed % 3 == 2)
                    this.shockwave(level, (elapsed - 5) * 1.2);
            }
            // With a 30-tick charge and BREATH_LOCK 8, the aim follows the target for elapsed 0 to
            // 21 and holds for 22 to 29, so the ray goes where the player stood at elapsed 21.
            case BREATH_CHARGE -> {
                // Track the mark until BREATH_LOCK ticks before the loose.
                if (this.target != null && elapsed < action.duration - BREATH_LOCK)
                    this.aim = this.target.method_33571();
                this.chargeParticles(level, elapsed);
            }
            case BREATH -> {
                // The ray fires once, at elapsed 1 of BREATH, using the held aim; with a null aim
                // the breath passes with no effect.
                if (elapsed == 1 && this.aim != null) this.breathe(level, this.aim);
            }
            case TAIL_SLAM -> {
                // The sweep lands halfway through the 24-tick pose, facing however the beast
                // stands then.
                if (elapsed == 12) this.tailSweep(level);
            }
            case BITE -> {
                // The bite lands at elapsed 6 through method_6121, only if the target is still set
                // and under 7.0 blocks away; otherwise the pose plays out with no hit or sound.
                if (elapsed == 6 && this.target != null && this.target.method_5739(this) < 7.0) {
                    this.method_6121(this.target);
                    level.method_43128(null, this.method_23317(), this.method_23318(),
                            this.method_23321(), class_3417.field_14692, class_3419.field_15251, 2.0f, 0.6f);
                }
            }
            default -> {}
        }
        // When left reaches zero the action ends on this tick, so an action of duration N gets N
        // act() calls, elapsed 0 to N - 1.
        int left = this.field_6011.method_12789(ACTION_LEFT) - 1;
        if (left > 0) {
            this.field_6011.method_12778(ACTION_LEFT, left);
        } else if (action == Action.BREATH_CHARGE) {
            this.begin(Action.BREATH); // the charge flows into the loose
        } else {
            this.begin(Action.NONE);
        }
    }

    // ------------------------------------------------------------------
    //  Attacks
    // ------------------------------------------------------------------

    /** The mouth position in the beast's facing frame. */
    public class_243 mouth() {
        // Converts yaw from degrees to radians; the mouth sits 5.5 blocks along the facing and 1.5
        // up, e.g. yaw 0 gives +5.5 on z and yaw 90 gives -5.5 on x.
        float yaw = this.method_36454() * 0.017453292F;
        return this.method_19538().method_1031(
                -class_3532.method_15374(yaw) * MOUTH_REACH, 1.5,
                class_3532.method_15362(yaw) * MOUTH_REACH);
    }

    private void faceToward(class_243 point) {
        class_243 delta = point.method_1020(this.method_19538());
        // atan2 of z over x in degrees, minus 90, matches mouth()'s frame: a point straight along
        // +z gives 90 - 90 = 0, the yaw whose forward is +z.
        float yaw = (float) (class_3532.method_15349(delta.field_1350, delta.field_1352)
                * 57.2957763671875) - 90.0f;
        // The blended yaw is also copied into field_6283 and field_6241, so all three hold the
        // same value.
        this.method_36456(class_3532.method_17821(0.3f, this.method_36454(), yaw));
        this.field_6283 = this.method_36454();
        this.field_6241 = this.method_36454();
    }

    private boolean clearShot(class_3218 level, class_243 point) {
        // Casts from the mouth rather than the body centre; true when the ray reports the same
        // miss type that breathe() treats as an unblocked ray.
        return level.method_17742(new class_3959(this.mouth(), point,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this))
                .method_17783() == class_239.class_240.field_1333;
    }

    private boolean isBehindOrBeside(class_1657 player) {
        float yaw = this.method_36454() * 0.017453292F;
        // forward is the same unit vector mouth() uses; toward is flattened to the horizontal
        // plane before normalising, so height difference does not count.
        class_243 forward = new class_243(-class_3532.method_15374(yaw), 0, class_3532.method_15362(yaw));
        class_243 toward = player.method_19538().method_1020(this.method_19538())
                .method_18805(1, 0, 1).method_1029();
        // A dot product below 0.25 means more than about 75.5 degrees off the facing: straight
        // ahead gives 1 (false), exactly beside 0 (true), straight behind -1 (true).
        return forward.method_1026(toward) < 0.25; // behind or to the side
    }

    /**
     * The roar: sounds, particles and shockwave rings. Every survival player
     * in range gets {@value ROAR_DARKNESS_TICKS} ticks of darkness, and those
     * within {@value ROAR_PUSH_RANGE} blocks are pushed away. Returns the
     * number of players affected.
     */
    public int roar(class_3218 level) {
        // Two sounds, three particle bursts at the mouth and two fixed rings at radius 2 and 4
        // play before any player is touched.
        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_38075, class_3419.field_15251, 6.0f, 0.55f);
        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14865, class_3419.field_15251, 4.0f, 0.5f);
        class_243 mouth = this.mouth();
        level.method_14199(class_2398.field_38908, mouth.field_1352, mouth.field_1351, mouth.field_1350,
                1, 0, 0, 0, 0);
        level.method_14199(class_2398.field_17909, mouth.field_1352, mouth.field_1351, mouth.field_1350,
                1, 0, 0, 0, 0);
        level.method_14199(class_2398.field_29644, mouth.field_1352, mouth.field_1351, mouth.field_1350,
                60, 1.5, 1.0, 1.5, 0.5);
        this.shockwave(level, 2.0);
        this.shockwave(level, 4.0);
        int affected = 0;
        // The search box is centred on the beast, not the anchor, and is a cube grown by 48 on
        // each side, so corner players beyond 48 blocks are still darkened; affected counts every
        // darkened player, pushed or not.
        for (class_3222 player : level.method_8390(class_3222.class,
                this.method_5829().method_1014(BREATH_RANGE),
                p -> !p.method_7325() && !p.method_7337())) {
            player.method_37222(new class_1293(class_1294.field_38092, ROAR_DARKNESS_TICKS, 0), this);
            if (player.method_5739(this) < ROAR_PUSH_RANGE) {
                // The push is a horizontal unit vector away from the beast times 1.6, plus 0.5
                // upward.
                class_243 shove = player.method_19538().method_1020(this.method_19538())
                        .method_18805(1, 0, 1).method_1029().method_1021(1.6);
                player.method_5762(shove.field_1352, 0.5, shove.field_1350);
                player.field_6037 = true;
            }
            affected++;
        }

        return affected;
    }

    /** A ring of particles expanding outward around the beast (used by the roar). */
    private void shockwave(class_3218 level, double radius) {
        // 28 points spaced 2π/28 apart (about 12.9 degrees); each gets a count-0 particle with its
        // outward cos/sin as the offset triple at speed 0.25, and every fourth point, seven in
        // all, adds a second burst.
        int points = 28;
        for (int i = 0; i < points; i++) {
            double angle = i * Math.PI * 2.0 / points;
            double x = this.method_23317() + Math.cos(angle) * radius;
            double z = this.method_23321() + Math.sin(angle) * radius;
            level.method_14199(class_2398.field_11204, x, this.method_23318() + 1, z,
                    0, Math.cos(angle), 0.05, Math.sin(angle), 0.25);
            if (i % 4 == 0)
                level.method_14199(class_2398.field_29644, x, this.method_23318() + 1, z, 2, 0.2, 0.2, 0.2, 0.05);
        }
    }

    /** The breath windup at the mouth, swirling closer as the loose nears. */
    private void chargeParticles(class_3218 level, int elapsed) {
        class_243 mouth = this.mouth();
        // The ring closes by 0.1 per tick, 4.0 at elapsed 0 and 1.1 at elapsed 29 when the charge
        // ends; ten points π/5 apart span the full circle, turning 0.45 rad per tick and bobbing
        // up to 1.5 blocks.
        double radius = 4.0 - elapsed * 0.10;
        for (int i = 0; i < 10; i++) {
            double angle = elapsed * 0.45 + i * Math.PI / 5.0;
            double height = Math.sin(elapsed * 0.3 + i) * 1.5;
            class_243 orbit = mouth.method_1031(Math.cos(angle) * radius, height, Math.sin(angle) * radius);
            // toward points from each orbit point back to the mouth and is passed with count 0;
            // the centre puff grows as 1 + elapsed / 10 in integer steps: 1, 2, then 3.
            class_243 toward = mouth.method_1020(orbit);
            level.method_14199(class_2398.field_29644, orbit.field_1352, orbit.field_1351, orbit.field_1350,
                    0, toward.field_1352, toward.field_1351, toward.field_1350, 0.15);
        }
        level.method_14199(class_2398.field_11207, mouth.field_1352, mouth.field_1351, mouth.field_1350,
                1 + elapsed / 10, 0.25, 0.25, 0.25, 0.01);
    }

    /**
     * The breath: a ray from the mouth toward {@code at}, cut short by the
     * first solid block. Particles run along its length; players it passes
     * through are damaged and launched. Returns the number of players hit.
     */
    public int breathe(class_3218 level, class_243 at) {
        class_243 mouth = this.mouth();
        // direction is a unit vector, so far lies exactly 48 blocks from the mouth; the raycast
        // returns the first block on the way, and end falls back to far when nothing is hit.
        class_243 direction = at.method_1020(mouth).method_1029();
        class_243 far = mouth.method_1019(direction.method_1021(BREATH_RANGE));
        class_3965 blocked = level.method_17742(new class_3959(mouth, far,
                class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        class_243 end = blocked.method_17783() == class_239.class_240.field_1333
                ? far : blocked.method_17784();
        level.method_43128(null, mouth.field_1352, mouth.field_1351, mouth.field_1350,
                class_3417.field_38830, class_3419.field_15251, 5.0f, 0.6f);
        level.method_43128(null, end.field_1352, end.field_1351, end.field_1350,
                class_3417.field_14956, class_3419.field_15251, 3.0f, 0.7f);

        // Particles along the ray: a core line with a coil spiralling around it.
        double length = end.method_1022(mouth);
        // side is horizontal and perpendicular to the ray; when the ray is nearly vertical the
        // cross product is too short to normalise, so the x axis stands in. up is then
        // perpendicular to both, framing the coil.
        class_243 side = direction.method_1036(new class_243(0, 1, 0)).method_1027() < 1.0E-4
                ? new class_243(1, 0, 0) : direction.method_1036(new class_243(0, 1, 0)).method_1029();
        class_243 up = side.method_1036(direction).method_1029();
        // Steps every quarter block, so a 10-block ray runs 40 steps; the coil turns 1.6 rad per
        // block at radius 0.45, and (int)(d * 4) is the step index, so every twelfth step (every 3
        // blocks) adds an extra particle.
        for (double d = 0.0; d < length; d += 0.25) {
            class_243 core = mouth.method_1019(direction.method_1021(d));
            level.method_14199(class_2398.field_11207, core.field_1352, core.field_1351, core.field_1350,
                    2, 0.08, 0.08, 0.08, 0.0);
            level.method_14199(class_2398.field_29644, core.field_1352, core.field_1351, core.field_1350,
                    2, 0.12, 0.12, 0.12, 0.02);
            double twist = d * 1.6;
            class_243 arc = core.method_1019(side.method_1021(Math.cos(twist) * 0.45))
                    .method_1019(up.method_1021(Math.sin(twist) * 0.45));
            level.method_14199(class_2398.field_29644, arc.field_1352, arc.field_1351, arc.field_1350,
                    1, 0, 0, 0, 0);
            if ((int) (d * 4) % 12 == 0)
                level.method_14199(class_2398.field_38908, core.field_1352, core.field_1351, core.field_1350,
                        1, 0, 0, 0, 0);
        }
        level.method_14199(class_2398.field_17909, mouth.field_1352, mouth.field_1351, mouth.field_1350, 1, 0, 0, 0, 0);
        level.method_14199(class_2398.field_17909, end.field_1352, end.field_1351, end.field_1350, 1, 0, 0, 0, 0);
        level.method_14199(class_2398.field_11236, end.field_1352, end.field_1351, end.field_1350, 3, 0.5, 0.5, 0.5, 0);
        level.method_14199(class_2398.field_29644, end.field_1352, end.field_1351, end.field_1350,
                40, 0.6, 0.6, 0.6, 0.4);

        int hit = 0;
        // A coarse box around the whole segment, padded by BREATH_WIDTH, gathers players; then
        // each player's box grown by 0.6 must really intersect the mouth-to-end segment, so a
        // player inside the coarse box but off a diagonal ray is skipped.
        for (class_3222 player : level.method_8390(class_3222.class,
                new class_238(mouth, end).method_1014(BREATH_WIDTH),
                p -> !p.method_7325() && !p.method_7337())) {
            if (player.method_5829().method_1014(0.6).method_992(mouth, end).isEmpty()) continue;
            // When the damage call returns false the player is neither launched nor counted, so
            // hit counts landed hits only; the launch is 2.2 along the ray horizontally plus 0.45
            // up.
            if (!player.method_5643(this.method_48923().method_48815(this, this), BREATH_DAMAGE)) continue;
            player.method_5762(direction.field_1352 * 2.2, 0.45, direction.field_1350 * 2.2);
            player.field_6037 = true;
            hit++;
        }
        return hit;
    }

    /**
     * The tail sweep: hurts and launches players within reach behind or
     * beside the beast. Returns the number of players hit.
     */
    public int tailSweep(class_3218 level) {
        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_14706, class_3419.field_15251, 4.0f, 0.5f);
        level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_15152.comp_349(), class_3419.field_15251, 1.5f, 0.6f);
        float yaw = this.method_36454() * 0.017453292F;
        // A small arc of particles behind the beast.
        for (int i = 0; i <= 10; i++) {
            // Eleven points span yaw + π ± 0.6π (about ±108 degrees around the rear) at 6 blocks,
            // in the same sin/cos frame as mouth(), so i = 5 lies directly behind.
            double angle = yaw + Math.PI + (i - 5) * (Math.PI * 1.2) / 10.0;
            double x = this.method_23317() - Math.sin(angle) * 6.0;
            double z = this.method_23321() + Math.cos(angle) * 6.0;
            level.method_14199(class_2398.field_11227, x, this.method_23318() + 1, z, 1, 0, 0, 0, 0);
            level.method_14199(class_2398.field_11204, x, this.method_23318() + 1, z, 2, 0.3, 0.2, 0.3, 0.02);
        }
        int hit = 0;
        for (class_3222 player : level.method_8390(class_3222.class,
                this.method_5829().method_1014(TAIL_REACH),
                p -> !p.method_7325() && !p.method_7337())) {
            // The box query is a cube, so true distance and the behind-or-beside test are both
            // rechecked; a player in front is never hit even within reach.
            if (player.method_5739(this) > TAIL_REACH || !this.isBehindOrBeside(player)) continue;
            // As with the breath, a refused damage call skips the push and the count; the shove is
            // 2.5 outward horizontally plus 0.7 up.
            if (!player.method_5643(this.method_48923().method_48812(this), TAIL_DAMAGE)) continue;
            class_243 shove = player.method_19538().method_1020(this.method_19538())
                    .method_18805(1, 0, 1).method_1029().method_1021(2.5);
            player.method_5762(shove.field_1352, 0.7, shove.field_1350);
            player.field_6037 = true;
            hit++;
        }
        return hit;
    }

    // ------------------------------------------------------------------
    //  Discharges + protection
    // ------------------------------------------------------------------

    /**
     * Telegraphed lightning: marks a random candidate's position, shows a
     * particle ring there for {@value TELEGRAPH_TICKS} ticks, then strikes it.
     */
    private void discharge(class_3218 level, List<class_3222> candidates, boolean exposed) {
        // Two phases: while strikeAt is set the countdown runs and nothing new is marked;
        // otherwise dischargeTimer counts toward the next mark.
        if (this.strikeAt != null) {
            // Pre-decrement from 30: the ring shows while the count is 29 down to 1 and the strike
            // lands when it reaches 0, 30 ticks after the mark. The six ring points sit π/3 apart
            // at radius 1.5 and rotate as strikeTicks falls.
            if (--this.strikeTicks > 0) {
                for (int i = 0; i < 6; i++) {
                    double angle = (this.strikeTicks + i) * Math.PI / 3.0;
                    level.method_14199(class_2398.field_29644,
                            this.strikeAt.field_1352 + Math.cos(angle) * 1.5,
                            this.strikeAt.field_1351 + 0.2,
                            this.strikeAt.field_1350 + Math.sin(angle) * 1.5, 1, 0, 0.05, 0, 0);
                }
                return;
            }
            JupiterStorms.strike(level, this.strikeAt);
            this.strikeAt = null;
            return;
        }
        if (--this.dischargeTimer <= 0 && !candidates.isEmpty()) {
            // The next delay is 140 ticks exposed or 90 shielded; the candidate is picked by
            // field_5974.method_43048 over the list size, and its position is captured now.
            this.dischargeTimer = exposed ? 140 : 90;
            this.strikeAt = candidates.get(this.field_5974.method_43048(candidates.size())).method_19538();
            this.strikeTicks = TELEGRAPH_TICKS;
            level.method_43128(null, this.strikeAt.field_1352, this.strikeAt.field_1351, this.strikeAt.field_1350,
                    class_3417.field_14891, class_3419.field_15251, 2.0f, 0.5f);
        }
    }

    /**
     * Whether the beast is shielded: on the client while not exposed, on the
     * server while its pedestal is active.
     */
    public boolean isShielded() {
        // The server reads the pedestal live: an unbound beast is never shielded there, and any
        // phase other than ACTIVE, CORE_EXPOSED included, leaves it open.
        if (this.method_37908().field_9236) return !this.isExposed();
        return this.pedestal != null
                && this.method_37908().method_8321(this.pedestal) instanceof StormheartPedestalBlockEntity altar
                && altar.phase() == StormheartPedestalBlock.Phase.ACTIVE;
    }

    @Nullable
    public class_243 pendingStrike() {
        return this.strikeAt;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Sources in the class_8103.field_42242 tag pass the shield; anything else shows a
        // particle burst and sound and is refused before super sees it.
        if (this.isShielded() && !source.method_48789(class_8103.field_42242)) {
            if (this.method_37908() instanceof class_3218 level) {
                level.method_14199(class_2398.field_29644, this.method_23317(), this.method_23318() + 1.5,
                        this.method_23321(), 12, 1.0, 1.0, 1.0, 0.1);
                level.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                        class_3417.field_15150, class_3419.field_15251, 1.5f, 0.6f);
            }
            return false; // the shield blocks this damage
        }
        return super.method_5643(source, amount);
    }

    @Override
    public void method_6078(class_1282 source) {
        super.method_6078(source);
        // Death notifies the pedestal only if its block entity still exists at the stored
        // position; an unbound beast notifies no one.
        if (this.pedestal != null && this.method_37908() instanceof class_3218 level
                && level.method_8321(this.pedestal) instanceof StormheartPedestalBlockEntity altar) {
            altar.leviathanSlain();
        }
    }

    @Override
    public void method_5837(class_3222 player) {
        // Paired overrides: each forwards the player to bossEvent, this one via method_14088 and
        // method_5742 via method_14089.
        super.method_5837(player);
        this.bossEvent.method_14088(player);
    }

    @Override
    public void method_5742(class_3222 player) {
        super.method_5742(player);
        this.bossEvent.method_14089(player);
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Only the pedestal, orbit angle and pending roar are written here; cooldowns, the current
        // action, the telegraph and the unbound anchor are not, so after loading they start from
        // their field defaults.
        if (this.pedestal != null) tag.method_10566("Pedestal", class_2512.method_10692(this.pedestal));
        tag.method_10549("Orbit", this.orbit);
        tag.method_10556("RoarPending", this.roarPending);
    }

    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        class_2512.method_10691(tag, "Pedestal").ifPresent(pos -> this.pedestal = pos);
        this.orbit = tag.method_10574("Orbit");
        // A tag without "RoarPending" reads as true, matching the field default, so such a beast
        // roars at its first candidate.
        this.roarPending = !tag.method_10545("RoarPending") || tag.method_10577("RoarPending");
        // bossEvent was named at construction, before the tag was read, so its name is set again
        // here when method_16914 holds.
        if (this.method_16914()) this.bossEvent.method_5413(this.method_5476());
    }

    // ------------------------------------------------------------------
    //  Misc
    // ------------------------------------------------------------------

    @Override
    public boolean method_5974(double distance) {
        // This and the next two overrides return false unconditionally, whatever the argument.
        return false;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    @Override
    public boolean method_5931() {
        return false;
    }

    @Nullable
    @Override
    protected class_3414 method_5994() {
        return class_3417.field_15127;
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_14868;
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_15052;
    }

    @Override
    protected float method_6107() {
        return 3.0f;
    }
}

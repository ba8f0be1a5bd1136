package dev.galacticraft.mod.client.render.dimension.volcano;

import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.client.particle.VolcanicEmberParticle;
import dev.galacticraft.mod.client.particle.VolcanicPlumeParticle;
import dev.galacticraft.mod.network.s2c.VolcanoBlastPayload;
import dev.galacticraft.mod.network.s2c.VolcanoSyncPayload;
import dev.galacticraft.mod.particle.GCParticleTypes;
import dev.galacticraft.mod.world.dimension.GCDimensions;
import dev.galacticraft.mod.world.dimension.volcano.VolcanoPhase;
import dev.galacticraft.mod.world.gen.volcano.VolcanoKind;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1109;
import net.minecraft.class_1657;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_702;
import net.minecraft.class_7833;

import org.jetbrains.annotations.Nullable;

/**
 * The client-side voice of the volcanic wasteland: plays out every {@link VolcanoSyncPayload}
 * update as plumes, embers and ash, local camera tremor and distant rumbles.
 */
public final class ClientVolcanoes {
    /** In-world sound speed used to delay the rumble of a blast by its distance (blocks per tick). */
    private static final double SOUND_SPEED = 17.0;

    /** The latest sync, replaced wholesale on each update. Empty when off-planet / cleared. */
    private static volatile List<VolcanoSyncPayload.Entry> volcanoes = List.of();

    /** Vent blasts seen on Venus so far. */
    private static int blastsSeen;

    /**
     * Eruption explosions on the way, each waiting out {@code distance / SOUND_SPEED} ticks (at most
     * 120) so the boom lands when it reaches you, not when it left the vent.
     */
    private static final List<Boom> BOOMS = new ArrayList<>();

    /**
     * @param radius       radius of the volcano, which scales how close the kick reaches
     * @param power        strength of the blast
     * @param strato       whether the blast came from a stratovolcano
     * @param delay        ticks until the sound reaches the camera, counted down in place
     */
    private record Boom(double x, double z, float power, float radius, boolean strato, int[] delay) {}

    /**
     * The prev* values hold last tick's state so render frames can interpolate with partialTick.
     */
    private static float tremor;
    private static float prevTremor;
    private static float kick;
    private static float prevKick;
    private static float gloom;
    private static float prevGloom;

    private ClientVolcanoes() {}

    public static void accept(VolcanoSyncPayload payload) {
        // List.copyOf gives an immutable snapshot that rejects null entries. Each tick iterates
        // whichever whole list was last assigned to the volatile field.
        volcanoes = List.copyOf(payload.volcanoes());
    }

    public static List<VolcanoSyncPayload.Entry> volcanoes() {
        return volcanoes;
    }

    public static int blastsSeen() {
        return blastsSeen;
    }

    /**
     * Per-tick breath: emits each volcano's plume and embers (+ ash drift), plays near rumbles,
     * and eases the local tremor toward the strongest effect the player is standing inside.
     */
    public static void clientTick() {
        class_310 mc = class_310.method_1551();
        class_638 level = mc.field_1687;
        class_1657 player = mc.field_1724;
        prevTremor = tremor;
        prevKick = kick;
        prevGloom = gloom;
        // Leaving Venus, or having no level or player, drops the sync and any pending booms.
        // Otherwise stale volcanoes would replay on return. The prev* fields were copied just
        // above, so the shake and gloom interpolate down to zero over one frame instead of cutting
        // out.
        if (level == null || player == null || level.method_27983() != GCDimensions.VENUS) {
            volcanoes = List.of();
            BOOMS.clear();
            gloom = 0f;
            kick = 0f;
            tremor = 0f;
            return;
        }
        // While paused the method returns after prev* were set equal to the current values. The
        // interpolated shake and gloom therefore hold still, and queued booms do not count down.
        if (mc.method_1493()) return;

        class_5819 random = level.field_9229;
        float target = 0f;
        float gloomTarget = 0f;
        for (VolcanoSyncPayload.Entry e : volcanoes) {
            VolcanoPhase phase = VolcanoPhase.byId(e.phase());
            VolcanoKind kind = VolcanoKind.byId(e.kind());
            double dx = e.x() + 0.5 - player.method_23317();
            double dz = e.z() + 0.5 - player.method_23321();
            double dist = Math.sqrt(dx * dx + dz * dz);

            emitPlume(mc.field_1713, e, phase, kind, dist, random);
            if (phase == VolcanoPhase.ERUPTING && dist < 900.0) {
                emitFountain(mc.field_1713, e, kind, dist, random, level.method_8510());
            }
            playRumbles(mc, player, e, phase, dx, dz, dist, random);

            // the ash cloud reaches farther downwind (east of the vent) than upwind
            if (phase == VolcanoPhase.ERUPTING) {
                boolean downwind = player.method_23317() > e.x() - e.radius() * 0.3;
                float reach = e.radius() * (downwind ? 1.6f : 0.9f);
                float g = e.intensity() * (float) class_3532.method_15350(1.0 - dist / reach, 0.0, 1.0)
                        * (kind == VolcanoKind.SHIELD ? 0.5f : 1.0f);
                gloomTarget = Math.max(gloomTarget, g);
                // Ash falls only once g passes 0.05.
                if (g > 0.05f) ashFall(level, player, g, random);
            }

            target = Math.max(target, tremorFrom(e, phase, dist));
        }

        // ease tremor and gloom toward their targets; the kick decays on its own
        tremor += (target - tremor) * 0.08f;
        // The target is stretched by 1.4 and clamped, so any g of about 0.714 or more gives full
        // gloom. Gloom closes only 1% of the gap per tick, far slower than the 8% used for tremor.
        gloom += (class_3532.method_15363(gloomTarget * 1.4f, 0f, 1f) - gloom) * 0.01f;
        // The kick loses 14% per tick. After 20 ticks about 0.86^20 ≈ 0.049 of it remains.
        kick *= 0.86f;

        // Booms are processed after the decay, so a boom landing this tick sets the kick at full
        // strength for this frame.
        tickBooms(mc, player, random);
    }

    /**
     * A vent cut loose: queues the boom to arrive after the sound's travel time, then spawns
     * billowing balls, a jet, an optional outward ring and a spray of embers.
     */
    public static void blast(VolcanoBlastPayload blast) {
        class_310 mc = class_310.method_1551();
        class_1657 player = mc.field_1724;
        if (player == null || mc.field_1687 == null || mc.field_1687.method_27983() != GCDimensions.VENUS) {
            return;
        }
        // The count rises for every blast received on Venus, including those too far to draw.
        blastsSeen++;
        class_5819 random = mc.field_1687.field_9229;
        class_702 engine = mc.field_1713;
        boolean strato = VolcanoKind.byId(blast.kind()) == VolcanoKind.STRATO;
        float p = blast.power();

        double x = blast.x() + 0.5;
        double y = blast.y() + 1.5;
        double z = blast.z() + 0.5;
        // Distance is horizontal only, and the boom queued below uses the same measure. The boom
        // is queued before the 1600-block visual cutoff, so blasts too far to see are still heard.
        // Its delay is capped at 120 ticks, which any distance from 2040 blocks up reaches.
        double dist = Math.hypot(x - player.method_23317(), z - player.method_23321());

        // The boom is queued to meet you at the speed of sound, and it arrives shaping the kick.
        BOOMS.add(new Boom(x, z, p, blast.radius(), strato,
                new int[] {(int) Math.min(120, dist / SOUND_SPEED)}));

        // no visuals beyond 1600 blocks
        if (dist > 1600.0) return;
        // Beyond 500 blocks, particle counts are halved and sizes grown so the blast stays
        // readable with fewer particles.
        boolean far = dist > 500.0;

        // a few large hot balls lifting off the vent; more for a stratovolcano
        for (int i = 0; i < (strato ? 6 : 3); i++) {
            VolcanicPlumeParticle ball = billow(engine,
                    x + random.method_43059() * 2.0, y + 2.0 + random.method_43058() * 6.0,
                    z + random.method_43059() * 2.0,
                    random.method_43059() * 0.05, 0.25 + random.method_43058() * 0.2,
                    random.method_43059() * 0.05);
            if (ball != null) {
                ball.axis(x, z).hot(50)
                        .size(7.0f + random.method_43057() * 5.0f, 2.2f, 160 + random.method_43048(60))
                        .shade(0.25f, 1.1f, 1.0f, 0.9f);
            }
        }

        // the jet itself: a fast column straight up from the vent
        int jet = Math.round((strato ? 50 : 18) * p * (far ? 0.5f : 1.0f));
        // Power above 1.6 no longer speeds the jet. A stratovolcano column moves at 1.6 for power
        // 1 and tops out at 1.84.
        double speed = (strato ? 1.6 : 0.85) * (0.75 + 0.25 * Math.min(p, 1.6f));
        for (int i = 0; i < jet; i++) {
            VolcanicPlumeParticle c = billow(engine,
                    x + random.method_43059() * 1.5, y + random.method_43058() * 3.0,
                    z + random.method_43059() * 1.5,
                    random.method_43059() * 0.12, speed * (0.7 + random.method_43058() * 0.6),
                    random.method_43059() * 0.12);
            if (c == null) break;
            c.axis(x, z).hot(35 + random.method_43048(25))
                    .size((4.0f + random.method_43057() * 4.0f) * (far ? 1.5f : 1.0f),
                            4.0f + random.method_43057() * 2.0f, 520 + random.method_43048(220));
            // stratovolcano and shield columns get different shades
            if (strato) c.shade(0.13f + random.method_43057() * 0.16f, 1.1f, 1.0f, 0.9f);
            else c.shade(0.45f + random.method_43057() * 0.18f, 1.05f, 1.0f, 0.82f);
        }

        // a ring of smoke spreading outward from the vent
        if (strato || p >= 1.0f) {
            int ring = far ? 20 : 40;
            for (int i = 0; i < ring; i++) {
                // Slots are evenly spaced around the circle, each shifted by up to half a slot so
                // the ring is not regular.
                double a = (i + random.method_43058() * 0.5) * Math.PI * 2.0 / ring;
                // Outward speed stops growing once power passes 1.6.
                double v = (0.9 + random.method_43058() * 0.4) * Math.min(p, 1.6f);
                VolcanicPlumeParticle side = billow(engine, x, y + 2.0, z,
                        Math.cos(a) * v, 0.03 + random.method_43058() * 0.05, Math.sin(a) * v);
                if (side == null) break;
                side.axis(x, z).spread(0.0, 0.94f, 0.6f)
                        .size(3.0f + random.method_43057() * 2.0f, 3.5f, 70 + random.method_43048(40))
                        .shade(0.6f + random.method_43057() * 0.15f, 1.0f, 0.97f, 0.9f);
            }
        }

        // a spray of embers
        int sparks = Math.round((strato ? 110 : 60) * p * (far ? 0.5f : 1.0f));
        float scale = emberScale(dist);
        for (int i = 0; i < sparks; i++) {
            double up = 1.0 + random.method_43058() * 1.2;
            ember(engine, x, y + 1.0, z,
                    random.method_43059() * 0.30, up, random.method_43059() * 0.30,
                    scale * (1.0f + random.method_43057()),
                    110 + random.method_43048(60));
        }

        for (int i = 0; i < 6; i++) {
            engine.method_3056(class_2398.field_11239, x, y, z, 0.0, 0.0, 0.0);
        }
    }

    /** Fire queued booms whose sound has finished its walk to the player. */
    private static void tickBooms(class_310 mc, class_1657 player, class_5819 random) {
        Iterator<Boom> it = BOOMS.iterator();
        while (it.hasNext()) {
            Boom boom = it.next();
            // A record cannot hold a mutable counter, so the delay lives in a one-element array
            // and is decremented here. Because the test uses post-decrement, a boom queued with
            // delay n fires on the (n+1)th tick. For example, a blast 340 blocks away gets 340 /
            // 17 = 20 and is heard on the 21st tick after it was queued.
            if (boom.delay[0]-- > 0) continue;
            it.remove();

            double dx = boom.x - player.method_23317();
            double dz = boom.z - player.method_23321();
            double dist = Math.sqrt(dx * dx + dz * dz);

            // close blasts jolt the camera hard, far ones only a little
            float closeness = (float) class_3532.method_15350(
                    1.0 - dist / (boom.radius * 3.0), 0.0, 1.0);
            // Closeness falls from 1 at the vent to 0 at three radii. Even a distant boom keeps a
            // floor of 0.15 × power. For example, with radius 50, distance 75 and power 1,
            // closeness is 0.5 and the kick is 0.575. Taking the max means overlapping booms do
            // not stack.
            kick = Math.max(kick, boom.power * (0.15f + 0.85f * closeness));

            // The volume floor of 0.15 keeps booms beyond 1400 blocks faintly audible.
            float volume = (float) class_3532.method_15350(1.0 - dist / 1400.0, 0.15, 1.0);
            playToward(mc, player, dx, dz, dist,
                    class_3417.field_15152.comp_349(), volume, 0.4f + random.method_43057() * 0.15f, random);
            playToward(mc, player, dx, dz, dist,
                    class_3417.field_14865, volume, 0.35f + random.method_43057() * 0.1f, random);
            // Closeness above 0.3 means the player is within 2.1 radii of the vent.
            if (boom.strato && closeness > 0.3f) {
                // a close stratovolcano blast gets an extra, deeper bang
                playToward(mc, player, dx, dz, dist,
                        class_3417.field_15152.comp_349(), volume, 0.30f, random);
            }
        }
    }

    /** How hard a volcano shakes the ground at this many blocks. */
    private static float tremorFrom(VolcanoSyncPayload.Entry e, VolcanoPhase phase, double dist) {
        float strength = switch (phase) {
            case UNREST -> 0.25f + e.intensity() * 2.0f;
            case ERUPTING -> 0.3f + 0.4f * e.intensity();
            case WANING -> 0.3f * e.intensity();
            default -> 0f;
        };
        // Tremor reaches 1.6 radii and is zero beyond. For example, radius 100 at 80 blocks keeps
        // half the phase strength.
        double reach = e.radius() * 1.6;
        return strength * (float) class_3532.method_15350(1.0 - dist / reach, 0.0, 1.0);
    }

    private static void emitPlume(
            class_702 engine,
            VolcanoSyncPayload.Entry e,
            VolcanoPhase phase,
            VolcanoKind kind,
            double dist,
            class_5819 random
    ) {
        // Beyond 1600 blocks no plume is emitted, matching the visual cutoff in blast.
        if (dist > 1600.0) return;
        boolean strato = kind == VolcanoKind.STRATO;
        boolean far = dist > 500.0;
        double x = e.x() + 0.5;
        double y = e.y() + 2.0;
        double z = e.z() + 0.5;
        float intensity = e.intensity();

        switch (phase) {
            case UNREST -> plumeUnrest(engine, random, x, y, z);
            case ERUPTING -> plumeErupting(engine, random, x, y, z, strato, far, intensity);
            case WANING -> plumeWaning(engine, random, x, y, z, intensity);
            case DORMANT -> plumeDormant(engine, random, x, y, z);
        }
    }

    /** Dormant is not dead: a whisper of fumarole now and then. */
    private static void plumeDormant(class_702 engine, class_5819 random, double x, double y, double z) {
        // A wisp appears on roughly one tick in eight.
        if (random.method_43048(8) != 0) return;
        VolcanicPlumeParticle p = billow(engine,
                x + random.method_43059(), y, z + random.method_43059(),
                0.0, 0.08, 0.0);
        if (p != null) {
            p.spread(0.0, 0.997f, 0.5f)
                    .size(1.5f + random.method_43057(), 4.0f, 240)
                    .shade(0.6f, 1.05f, 1.0f, 0.85f);
        }
    }

    /** Unrest breathes: a thin, slow plume. */
    private static void plumeUnrest(class_702 engine, class_5819 random, double x, double y, double z) {
        // A wisp appears on roughly one tick in two.
        if (random.method_43048(2) != 0) return;
        VolcanicPlumeParticle p = billow(engine,
                x + random.method_43059() * 1.5, y, z + random.method_43059() * 1.5,
                random.method_43059() * 0.02, 0.12 + random.method_43058() * 0.06,
                random.method_43059() * 0.02);
        if (p != null) {
            p.spread(0.0, 0.997f, 0.7f)
                    .size(2.5f + random.method_43057() * 1.5f, 4.5f, 320)
                    .shade(0.55f + random.method_43057() * 0.1f, 1.05f, 1.0f, 0.85f);
        }
    }

    /** The big timed blasts live in {@link #blast}; this is the venting that holds between them. */
    private static void plumeErupting(
            class_702 engine,
            class_5819 random,
            double x,
            double y,
            double z,
            boolean strato,
            boolean far,
            float intensity
    ) {
        // At intensity 1 a stratovolcano emits 6 per tick and a shield volcano 3. When far, the
        // count is halved rounding up, giving 3 and 2.
        int count = strato ? 2 + Math.round(4.0f * intensity) : 1 + Math.round(2.0f * intensity);
        if (far) count = (count + 1) / 2;
        for (int i = 0; i < count; i++) {
            // stratovolcano columns rise faster, scaled by intensity
            double rise = strato
                    ? (0.9 + random.method_43058() * 0.6) * (0.6 + 0.4 * intensity)
                    : 0.6 + random.method_43058() * 0.3;
            VolcanicPlumeParticle p = billow(engine,
                    x + random.method_43059() * 2.0, y + random.method_43058() * 2.0,
                    z + random.method_43059() * 2.0,
                    random.method_43059() * 0.04, rise, random.method_43059() * 0.04);
            // Once the engine returns no plume particle, the remaining spawns this tick are
            // skipped.
            if (p == null) break;
            styleEruptionPlume(p, random, x, z, strato, far);
        }
    }

    private static void styleEruptionPlume(
            VolcanicPlumeParticle p, class_5819 random, double x, double z, boolean strato, boolean far
    ) {
        float size = (strato ? 3.0f + random.method_43057() * 3.0f : 3.0f + random.method_43057() * 2.0f)
                * (far ? 1.5f : 1.0f);
        p.axis(x, z).hot(25 + random.method_43048(20))
                .size(size, 4.5f + random.method_43057() * 2.0f, strato ? 460 + random.method_43048(200) : 380 + random.method_43048(200));
        if (strato) {
            p.shade(0.15f + random.method_43057() * 0.2f, 1.1f, 1.0f, 0.9f);
        } else {
            p.spread(0.0015, 0.99f, 0.75f).shade(0.5f + random.method_43057() * 0.18f, 1.05f, 1.0f, 0.8f);
        }
    }

    /** The blast has been spent: only weak remnants of the column climb out of the vent. */
    private static void plumeWaning(
            class_702 engine, class_5819 random, double x, double y, double z, float intensity
    ) {
        // The chance to emit is 0.3 + intensity per tick, so from intensity 0.7 up a wisp appears
        // every tick.
        if (random.method_43057() > 0.3f + intensity) return;
        VolcanicPlumeParticle p = billow(engine,
                x + random.method_43059() * 1.5, y, z + random.method_43059() * 1.5,
                random.method_43059() * 0.02, 0.2 + 0.5 * intensity, random.method_43059() * 0.02);
        if (p != null) {
            p.axis(x, z).hot(10)
                    .size(3.0f + random.method_43057() * 2.0f, 4.0f, 360)
                    .shade(0.3f + random.method_43057() * 0.15f, 1.08f, 1.0f, 0.9f);
        }
    }

    /** The lava fountain above the crater throat. */
    private static void emitFountain(
            class_702 engine,
            VolcanoSyncPayload.Entry e,
            VolcanoKind kind,
            double dist,
            class_5819 random,
            long time
    ) {
        double x = e.x() + 0.5;
        double y = e.y() + 1.2;
        double z = e.z() + 0.5;
        // distant eruptions are a little smudge to us, not a storm of discrete sparks: thin the
        // stream and let the scale grow to keep it legible
        float scale = emberScale(dist);

        int sparks;
        double minUp;
        double extraUp;
        if (kind == VolcanoKind.SHIELD) {
            // the lava curtain: a shield vent fountains continuously
            sparks = 6 + Math.round(14.0f * e.intensity());
            minUp = 1.2;
            extraUp = 0.9 * e.intensity();
        } else {
            // Non-shield fountains burst only on ticks where world time is a multiple of 40. Each
            // burst has 15 + 20 × intensity embers, so 35 at intensity 1.
            sparks = time % 40L == 0L ? 15 + Math.round(20.0f * e.intensity()) : 0;
            minUp = 0.7;
            extraUp = 0.6;
        }
        // Halving rounds up, so a single ember never drops to zero.
        if (dist > 400.0) sparks = (sparks + 1) / 2;
        for (int i = 0; i < sparks; i++) {
            ember(engine,
                    x + random.method_43059() * 0.8, y, z + random.method_43059() * 0.8,
                    random.method_43059() * 0.10, minUp + random.method_43058() * extraUp,
                    random.method_43059() * 0.10,
                    scale * (1.0f + random.method_43057() * 1.5f), 100 + random.method_43048(50));
        }
        if (dist < 200.0 && random.method_43048(3) == 0) {
            engine.method_3056(class_2398.field_11239, x, y, z, 0.0, 0.0, 0.0);
        }
    }

    /** Drifting ash around the player, denser the deeper the gloom. */
    private static void ashFall(class_638 level, class_1657 player, float gloom, class_5819 random) {
        // This gloom is the local g passed by the caller, not the eased field. At g = 1 there are
        // up to 20 particles per tick.
        int count = Math.round(20.0f * gloom);
        for (int i = 0; i < count; i++) {
            class_2394 ash = random.method_43048(4) == 0
                    ? class_2398.field_23956 : class_2398.field_22247;
            level.method_8406(ash,
                    player.method_23317() + random.method_43059() * 10.0,
                    player.method_23318() + 4.0 + random.method_43058() * 8.0,
                    player.method_23321() + random.method_43059() * 10.0,
                    0.0, -0.05, 0.0);
        }
    }

    private static void playRumbles(
            class_310 mc,
            class_1657 player,
            VolcanoSyncPayload.Entry e,
            VolcanoPhase phase,
            double dx,
            double dz,
            double dist,
            class_5819 random
    ) {
        if (phase != VolcanoPhase.UNREST && phase != VolcanoPhase.ERUPTING) return;
        double hearing = phase == VolcanoPhase.ERUPTING ? 900.0 : 600.0;
        // Each tick there is a 1-in-50 chance of a rumble while erupting and 1-in-70 during
        // unrest.
        if (dist > hearing || random.method_43048(phase == VolcanoPhase.ERUPTING ? 50 : 70) != 0) return;
        // Scaling by 1.6 before clamping gives full volume through the first 37.5% of the hearing
        // range. During an eruption that is up to 337.5 of 900 blocks. The floor is 0.15.
        float volume = (float) class_3532.method_15350((1.0 - dist / hearing) * 1.6, 0.15, 1.0);
        // far rumbles are low; near ones during an eruption may roar
        boolean roar = phase == VolcanoPhase.ERUPTING && dist < 250.0 && random.method_43056();
        var sound = roar ? class_3417.field_14970 : class_3417.field_14865;
        playToward(mc, player, dx, dz, dist, sound, volume,
                roar ? 0.5f + random.method_43057() * 0.1f : 0.3f + random.method_43057() * 0.15f, random);
    }

    /**
     * Place a sound along the bearing to the source, a few blocks off the player, so its direction
     * is heard without placing it at the real distance.
     */
    private static void playToward(
            class_310 mc, class_1657 player, double dx, double dz, double dist,
            class_3414 sound, float volume, float pitch, class_5819 random
    ) {
        // Below one block the bearing is undefined, so the sound is placed directly above the
        // player instead of dividing by a near-zero distance.
        double nx = dist < 1.0 ? 0.0 : dx / dist;
        double nz = dist < 1.0 ? 0.0 : dz / dist;
        // The sound is placed eight blocks along the bearing and two blocks up. Direction
        // survives, but loudness comes only from the volume argument.
        double sx = player.method_23317() + nx * 8.0;
        double sy = player.method_23318() + 2.0;
        double sz = player.method_23321() + nz * 8.0;
        mc.method_1483().method_4873(new class_1109(sound,
                class_3419.field_15256, volume, pitch, random, sx, sy, sz));
    }

    /** A billowing ball, or null when no such particle was created. */
    @Nullable
    private static VolcanicPlumeParticle billow(
            class_702 engine, double x, double y, double z, double vx, double vy, double vz
    ) {
        return engine.method_3056(GCParticleTypes.VOLCANIC_PLUME, x, y, z, vx, vy, vz) instanceof VolcanicPlumeParticle p
                ? p : null;
    }

    private static void ember(class_702 engine, double x, double y, double z, double vx, double vy, double vz,
            float scale, int life) {
        if (engine.method_3056(GCParticleTypes.VOLCANIC_EMBER, x, y, z, vx, vy, vz) instanceof VolcanicEmberParticle p) {
            p.life(life).method_3087(scale);
        }
    }

    /** Scale for an ember seen at this many blocks, so distant embers stay visible. */
    private static float emberScale(double dist) {
        // Ember scale is distance / 45, clamped to 1..10. For example, 90 blocks gives 2, and 450
        // blocks or more gives 10.
        return (float) class_3532.method_15350(dist / 45.0, 1.0, 10.0);
    }

    /** Interpolated ash-cloud gloom, 0..1. */
    public static float gloom(float partialTick) {
        return class_3532.method_16439(partialTick, prevGloom, gloom);
    }

    /** Shakes the camera pose by the current tremor and blast kick, if enabled in the config. */
    public static void applyTremor(class_4587 pose, float partialTick) {
        if (!Galacticraft.CONFIG.volcanoCameraShake()) return;

        float t = class_3532.method_16439(partialTick, prevTremor, tremor);
        float k = class_3532.method_16439(partialTick, prevKick, kick);
        // Below 0.005 on both the tremor and the kick, the pose is left untouched.
        if (t < 0.005f && k < 0.005f) return;

        class_310 mc = class_310.method_1551();
        if (mc.field_1687 == null) return;
        double time = mc.field_1687.method_8510() + partialTick;
        // two detuned sines per axis, so the shake does not feel like a steady tone
        float roll = (float) (Math.sin(time * 1.9) * 0.6 + Math.sin(time * 4.3 + 1.3) * 0.4);
        float pitch = (float) (Math.sin(time * 2.7 + 0.4) * 0.5 + Math.sin(time * 5.1) * 0.25);
        // a fast oscillation for the blast kick
        float jolt = (float) Math.sin(time * 11.3) * k;
        pose.method_22907(class_7833.field_40718.rotationDegrees(roll * t * 1.4f + jolt * 2.5f));
        pose.method_22907(class_7833.field_40714.rotationDegrees(pitch * t + (float) Math.sin(time * 9.1 + 0.7) * k * 1.5f));
    }
}

package dev.galacticraft.mod.world.dimension.volcano;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.api.config.Config;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.entity.venus.LavaBombEntity;
import dev.galacticraft.mod.network.s2c.VolcanoBlastPayload;
import dev.galacticraft.mod.network.s2c.VolcanoSyncPayload;
import dev.galacticraft.mod.world.dimension.GCDimensions;
import dev.galacticraft.mod.world.gen.volcano.VolcanoField;
import dev.galacticraft.mod.world.gen.volcano.VolcanoKind;
import dev.galacticraft.mod.world.gen.volcano.VolcanoSite;

import it.unimi.dsi.fastutil.longs.Long2LongOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectMap;
import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongArrayList;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3612;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Server-side volcanism of Venus: which volcanoes are active, the eruptions unfolding from them, and
 * their effects — lava poured along the gullies, lava bombs, lightning and a scorching vent.
 *
 * <p>Only sites within {@link #ACTIVE_RANGE} of a player (or pinned by a command) are driven each
 * tick; eruptions outside that set have their remaining lava cooled before they are forgotten.
 */
public final class VenusVolcanoManager {
    /** Sites within this horizontal distance of any player are active. */
    public static final double ACTIVE_RANGE = 768.0;
    /** Eruption state is sent to players within this horizontal distance. */
    public static final double SYNC_RANGE = 1200.0;

    /** Set-membership recomputation cadence; per-tick work is proportional to the active set only. */
    private static final int REFRESH_TICKS = 20;
    /** Lava blocks hardened per tick per cooling eruption. */
    private static final int COOL_PER_TICK = 24;

    /** Sites that are active this server tick, keyed by level (weakly). */
    private static final Map<class_3218, Long2ObjectOpenHashMap<VolcanoSite>> ACTIVE = new WeakHashMap<>();

    private VenusVolcanoManager() {}

    public static boolean isVenus(class_3218 level) {
        return level.method_27983() == GCDimensions.VENUS;
    }

    public static void tick(class_3218 level) {
        if (!isVenus(level)) return;
        Config config = Galacticraft.CONFIG;
        VenusVolcanoState state = VenusVolcanoState.get(level);
        VolcanoField field = VolcanoField.forLevel(level);
        Long2ObjectOpenHashMap<VolcanoSite> active = ACTIVE.computeIfAbsent(level, l -> new Long2ObjectOpenHashMap<>());
        long time = level.method_8510();
        boolean changed = false;

        // Membership is rebuilt before eruptions tick, so on refresh ticks newly created eruptions
        // are driven in the same tick.
        if (time % REFRESH_TICKS == 0) refresh(level, state, field, active, config);

        // The refresh above still runs while eruptions are disabled, so sites coming into range
        // still get eruption state; it just never advances.
        if (!config.volcanoEruptionsEnabled()) {
            // Disabled by configuration: keep cooling existing lava and report every site as dormant.
            for (VolcanoEruption eruption : state.eruptions.values()) coolSome(level, eruption, COOL_PER_TICK);
            // With enabled false every entry goes out as dormant with zero intensity, whatever the
            // stored phase.
            if (time % REFRESH_TICKS == 0) sync(level, state, active, false);
            return;
        }

        class_5819 random = level.field_9229;
        for (VolcanoSite site : active.values()) {
            VolcanoEruption eruption = state.eruptions.get(site.id);
            if (eruption == null) continue;
            if (eruption.tick(random, config.volcanoIntervalScale())) {
                changed = true;
                state.method_80();
            }
            drive(level, site, eruption, random, config);
        }

        // Also called every 200 ticks, not only on phase changes, because lava lists and channel
        // progress change every tick without eruption.tick returning true.
        if (time % 200 == 0) state.method_80();
        if (changed || time % REFRESH_TICKS == 0) sync(level, state, active, true);
    }

    /** Rebuilds the active set from pinned sites and players, and cools or forgets eruptions outside it. */
    private static void refresh(class_3218 level, VenusVolcanoState state, VolcanoField field, Long2ObjectOpenHashMap<VolcanoSite> active, Config config) {
        // Sites put here by force() survive this clear only through their PINNED entry.
        active.clear();
        // Sites forced to erupt by a command stay active for a while even with nobody near.
        Long2LongOpenHashMap pinned = PINNED.get(level);
        if (pinned != null) {
            long now = level.method_8510();
            // Pin values are expiry ticks, so expired pins are dropped before they can reactivate
            // a site.
            pinned.long2LongEntrySet().removeIf(e -> e.getLongValue() < now);
            for (long id : pinned.keySet()) {
                VolcanoSite site = field.siteById(id);
                // A pin whose eruption has already been forgotten activates nothing.
                if (site != null && state.eruptions.containsKey(id)) active.put(id, site);
            }
        }
        for (class_3222 player : level.method_18456()) {
            for (VolcanoSite site : field.eruptiveSitesNear(player.method_23317(), player.method_23321(), ACTIVE_RANGE)) {
                active.put(site.id, site);
                // Sites coming into range get a fresh eruption state.
                if (!state.eruptions.containsKey(site.id)) {
                    state.eruptions.put(site.id, VolcanoEruption.fresh(site.id, site.kind, level.field_9229, config.volcanoIntervalScale()));
                    state.method_80();
                }
            }
        }
        // Inactive eruptions: harden what's left, then drop them once dormant.
        for (ObjectIterator<Long2ObjectMap.Entry<VolcanoEruption>> iterator = state.eruptions.long2ObjectEntrySet().fastIterator(); iterator.hasNext(); ) {
            Long2ObjectMap.Entry<VolcanoEruption> entry = iterator.next();
            VolcanoEruption eruption = entry.getValue();
            if (active.containsKey(entry.getLongKey())) continue;
            // An eruption is forgotten only once its lava is gone and it is dormant; one still
            // erupting or waning out of range is kept, only cooled.
            if (eruption.pendingLava() > 0) {
                // Refresh runs every 20 ticks, so 24 * 20 = 480 blocks keeps the same hardening
                // rate as per-tick cooling.
                coolSome(level, eruption, COOL_PER_TICK * REFRESH_TICKS);
            } else if (eruption.phase() == VolcanoPhase.DORMANT) {
                iterator.remove();
                state.method_80();
            }
        }
    }

    /** Effects of an eruption this tick: lava flow, blasts, bombs, lightning, vent scorch and cooling. */
    private static void drive(class_3218 level, VolcanoSite site, VolcanoEruption eruption, class_5819 random, Config config) {
        // Phases without a case here, such as UNREST, have no effect on the world.
        switch (eruption.phase()) {
            case DORMANT -> coolSome(level, eruption, COOL_PER_TICK);
            case ERUPTING -> {
                float intensity = eruption.intensity();
                advanceChannels(level, site, eruption, intensity);
                class_2338 vent = site.ventPos();
                // When live is false blasts still reach clients, but bombs, lightning and
                // scorching are skipped.
                boolean live = level.method_37118(vent);
                // An unset timer fires an opening blast early in the phase, then schedules the next one.
                if (eruption.blastIn < 0) {
                    // The opening blast only fires within the first 40 ticks of the phase, at a
                    // power of at least 1.0; later, an unset timer is just scheduled.
                    if (eruption.ticksIntoPhase() < 40) {
                        blast(level, site, Math.max(1.0F, eruption.intensity() + 0.6F), random, live);
                    }
                    eruption.blastIn = nextBlast(site.kind, intensity, random);
                } else if (--eruption.blastIn <= 0) {
                    // Power is intensity times 0.6 to 1.2, floored at 0.4; at intensity 1 that
                    // gives 0.6 to 1.2.
                    blast(level, site, Math.max(0.4F, intensity * (0.6F + random.method_43057() * 0.6F)), random, live);
                    eruption.blastIn = nextBlast(site.kind, intensity, random);
                }
                if (live) {
                    // This is a per-tick chance: a shield at intensity 1 launches about one bomb
                    // every 20 ticks.
                    float bombRate = (site.kind == VolcanoKind.SHIELD ? 0.05F : 0.04F) * intensity;
                    if (random.method_43057() < bombRate) launchBomb(level, site, random, intensity);
                    if (site.kind == VolcanoKind.STRATO && random.method_43057() < 0.004F * intensity) strikeLightning(level, site, random);
                    if (level.method_8510() % 10 == 0) scorchVent(level, vent, 5.0);
                }
            }
            // Spreads the remaining lava over half the remaining ticks: 400 blocks with 100 ticks
            // left cools 400 / 50 = 8 per tick, never fewer than 2.
            case WANING -> coolSome(level, eruption, Math.max(2, (int) (eruption.pendingLava() / Math.max(1.0, eruption.ticksLeft() / 2.0))));
        }
    }

    /** Advances each gully's pour up to where the flow should have reached by now. */
    private static void advanceChannels(class_3218 level, VolcanoSite site, VolcanoEruption eruption, float intensity) {
        double length = site.channelEndRadius() - site.channelStartRadius();
        // Intensity is floored at 0.3, so a weak eruption still advances.
        double speed = (site.kind == VolcanoKind.SHIELD ? 0.18 : 0.22) * Math.max(0.3, intensity);
        // At most three gullies are poured, however many the site has.
        for (int c = 0; c < Math.min(site.channels.length, 3); c++) {
            // The target depends on time in the phase, not on ticks driven, so a site that was
            // inactive catches up all skipped steps at once. A strato site at intensity 1 reaches
            // 0.22 * 200 = 44 blocks after 200 ticks.
            int target = (int) Math.min(length, speed * eruption.ticksIntoPhase());
            // Pours every step between the current progress and the target, capped at the gully length.
            while (eruption.channelProgress[c] < target) {
                double r = site.channelStartRadius() + eruption.channelProgress[c];
                pourAt(level, site, site.channels[c], r, eruption.lava);
                eruption.channelProgress[c]++;
            }
        }
    }

    /**
     * Lays lava down at a point along a gully and one block to either side of it, recording each
     * placement so it can be cooled later. Columns in unloaded chunks are skipped.
     */
    private static void pourAt(class_3218 level, VolcanoSite site, int gully, double r, LongArrayList placed) {
        double[] p = site.gullyPoint(gully, r);
        // Lateral offsets follow the gully's local tangent so widening never chases itself around bends.
        double[] q = site.gullyPoint(gully, r + 1.0);
        double tx = q[0] - p[0], tz = q[1] - p[1];
        // Floored so coincident gully points don't divide by zero.
        double len = Math.max(1.0E-4, Math.sqrt(tx * tx + tz * tz));
        // (nx, nz) is the unit normal to the tangent, so the offsets below step sideways across
        // the gully.
        double nx = -tz / len, nz = tx / len;
        int half = 1;
        for (int w = -half; w <= half; w++) {
            int x = (int) Math.floor(p[0] + nx * w);
            int z = (int) Math.floor(p[1] + nz * w);
            // Only the chunk is checked here; y is irrelevant to that test.
            if (!level.method_22340(new class_2338(x, 0, z))) continue;
            class_2338 at = lavaSpot(level, x, z);
            if (at == null) continue;
            level.method_8501(at, class_2246.field_10164.method_9564());
            // Every placement is recorded, including rock converted back to lava, so coolSome can
            // harden it later.
            placed.add(at.method_10063());
        }
    }

    /**
     * Where new lava goes in a column: the topmost non-fluid block if it is hot or fresh volcanic rock,
     * otherwise the space above it when that is air, or replaceable and not lava; {@code null} if neither.
     */
    @Nullable
    private static class_2338 lavaSpot(class_3218 level, int x, int z) {
        class_2338.class_2339 m = new class_2338.class_2339(x, level.method_8624(class_2902.class_2903.field_13197, x, z) - 1, z);
        while (m.method_10264() > level.method_31607() && !level.method_8316(m).method_15769()) m.method_10100(0, -1, 0);
        class_2680 ground = level.method_8320(m);
        // Hot or fresh volcanic rock is itself replaced, so a new flow re-melts rock left by
        // earlier cooling.
        if (ground.method_27852(GCBlocks.HOT_LAVA_ROCK) || ground.method_27852(GCBlocks.FRESH_VOLCANIC_ROCK)) return m.method_10062();
        class_2338 above = m.method_10084();
        class_2680 there = level.method_8320(above);
        return (there.method_26215() || (there.method_45474() && !there.method_26227().method_39360(class_3612.field_15908))) ? above : null;
    }

    /**
     * Hardens up to {@code budget} blocks of an eruption's lava, newest first. Lava whose chunk isn't
     * loaded is kept for later instead of being dropped.
     */
    static void coolSome(class_3218 level, VolcanoEruption eruption, int budget) {
        LongArrayList lava = eruption.lava;
        LongArrayList deferred = null;
        // Deferred entries still use up budget, so a call may harden fewer blocks than the budget.
        while (budget-- > 0 && !lava.isEmpty()) {
            long packed = lava.removeLong(lava.size() - 1);
            class_2338 pos = class_2338.method_10092(packed);
            if (!level.method_22340(pos)) {
                if (deferred == null) deferred = new LongArrayList();
                deferred.add(packed);
                continue;
            }
            // Only positions still holding lava are hardened; anything changed since pouring is
            // left alone.
            if (level.method_8316(pos).method_33659(class_3612.field_15908)) {
                level.method_8501(pos, GCBlocks.HOT_LAVA_ROCK.method_9564());
            }
        }
        // Deferred entries go back to the front, so the next call first tries newer lava before
        // retrying them.
        if (deferred != null) lava.addAll(0, deferred);
    }

    /** Launches one lava bomb from above the vent toward a random point within the site's bomb range. */
    private static void launchBomb(class_3218 level, VolcanoSite site, class_5819 random, float intensity) {
        class_2338 vent = site.ventPos();
        class_243 from = class_243.method_24953(vent).method_1031(0.0, 2.0, 0.0);
        // Landing distance is biased outward from the vent.
        double reach = site.bombRange() * (0.25 + 0.75 * intensity);
        // The square root spreads landings evenly over the disc area rather than clustering them
        // near the vent. With reach 100 the distance falls between 12 and 100.
        double distance = reach * (0.12 + 0.88 * Math.sqrt(random.method_43058()));
        double angle = random.method_43058() * Math.PI * 2.0;
        double tx = from.field_1352 + Math.cos(angle) * distance;
        double tz = from.field_1350 + Math.sin(angle) * distance;
        class_2338 column = class_2338.method_49637(tx, 0.0, tz);
        // With the target column unloaded, the landing height is taken as half the distance below
        // the launch point.
        double ty = level.method_22340(column)
                ? level.method_8624(class_2902.class_2903.field_13197, column.method_10263(), column.method_10260())
                : from.field_1351 - distance * 0.5;
        // Launch elevation is 52 to 73 degrees.
        double elevation = Math.toRadians(52 + random.method_43048(22));
        LavaBombEntity.launch(level, from, new class_243(tx, ty, tz), elevation);
    }

    /** Sets fire to and damages every living entity around the vent. */
    private static void scorchVent(class_3218 level, class_2338 vent, double reach) {
        // The box reaches 3 blocks further vertically than horizontally.
        class_238 area = new class_238(vent).method_1009(reach, reach + 3.0, reach);
        for (class_1309 entity : level.method_18467(class_1309.class, area)) {
            entity.method_5639(5.0F);
            entity.method_5643(level.method_48963().method_48817(), 3.0F);
        }
    }

    /** Ticks until the next blast; shield volcanoes wait longer than strato ones, higher intensity shortens it. */
    private static int nextBlast(VolcanoKind kind, float intensity, class_5819 random) {
        int base = kind == VolcanoKind.SHIELD ? 360 + random.method_43048(400) : 200 + random.method_43048(400);
        // Shield base 360–759, strato 200–599; at intensity 1 these become 240–506 and 133–399
        // ticks, never under 100.
        return Math.max(100, Math.round(base / (0.5F + intensity)));
    }

    /** Tells nearby clients about a blast and, if the vent is loaded, throws bombs, scorches the vent and may strike lightning. */
    private static void blast(class_3218 level, VolcanoSite site, float power, class_5819 random, boolean live) {
        class_2338 vent = site.ventPos();
        VolcanoBlastPayload payload = new VolcanoBlastPayload(vent.method_10263(), vent.method_10264(), vent.method_10260(),
                (byte) site.kind.ordinal(), power, (float) site.radius);
        for (class_3222 player : level.method_18456()) {
            // Distance is measured horizontally from the site centre, not the vent.
            if (Math.hypot(site.cx - player.method_23317(), site.cz - player.method_23321()) <= SYNC_RANGE) {
                NetworkManager.sendToPlayer(player, payload);
            }
        }
        if (!live) return;
        boolean strato = site.kind == VolcanoKind.STRATO;
        // At power 1: strato 4 + 6 = 10 bombs, shield 2 + 3 = 5.
        int bombs = Math.round((strato ? 4 : 2) + (strato ? 6 : 3) * power);
        // Bomb reach uses power capped at 1, so strong blasts throw more bombs but not further.
        for (int i = 0; i < bombs; i++) launchBomb(level, site, random, Math.min(1.0F, power));
        scorchVent(level, vent, 8.0);
        // Each further strike is 0.6 less likely: strato at power 1 has chance 0.8, then 0.2, then
        // stops.
        for (float lightning = (strato ? 0.8F : 0.25F) * power; random.method_43057() < lightning; lightning -= 0.6F) {
            strikeLightning(level, site, random);
        }
    }

    /** Strikes cosmetic lightning at a random point just beyond the rim. */
    private static void strikeLightning(class_3218 level, VolcanoSite site, class_5819 random) {
        double angle = random.method_43058() * Math.PI * 2.0;
        // Strikes land 4 to 34 blocks beyond the rim.
        double r = site.rimR + 4 + random.method_43058() * 30;
        int x = (int) Math.floor(site.cx + Math.cos(angle) * r);
        int z = (int) Math.floor(site.cz + Math.sin(angle) * r);
        class_2338 column = new class_2338(x, 0, z);
        if (!level.method_37118(column)) return;
        class_1538 bolt = (class_1538) class_1299.field_6112.method_5883(level);
        if (bolt == null) return;
        bolt.method_29498(true);
        bolt.method_24203(x + 0.5, level.method_8624(class_2902.class_2903.field_13197, x, z), z + 0.5);
        level.method_8649(bolt);
    }

    // --- queries --------------------------------------------------------------------------------

    /** The eruption of the eruptive site covering this position on Venus, if that site has any state. */
    @Nullable
    public static VolcanoEruption eruptionAt(class_3218 level, class_2338 pos) {
        if (!isVenus(level)) return null;
        VenusVolcanoState state = VenusVolcanoState.get(level);
        VolcanoField field = VolcanoField.forLevel(level);
        // Range 0 finds only sites whose own area reaches the point; among overlapping ones the
        // first with eruption state wins.
        for (VolcanoSite site : field.eruptiveSitesNear(pos.method_10263() + 0.5, pos.method_10260() + 0.5, 0.0)) {
            if (site.t(pos.method_10263() + 0.5, pos.method_10260() + 0.5) < 1.0) {
                VolcanoEruption eruption = state.get(site.id);
                if (eruption != null) return eruption;
            }
        }
        return null;
    }

    /**
     * Geothermal multiplier for the position: higher while the volcano underneath is restless,
     * erupting or waning. Always {@code >= 1}.
     */
    public static float geothermalMultiplier(class_3218 level, class_2338 pos) {
        VolcanoEruption eruption = eruptionAt(level, pos);
        return eruption == null ? 1.0F : switch (eruption.phase()) {
            case UNREST -> 1.5F;
            case ERUPTING -> 3.0F;
            case WANING -> 1.5F;
            default -> 1.0F;
        };
    }

    // --- administration -------------------------------------------------------------------------

    private static final Map<class_3218, Long2LongOpenHashMap> PINNED = new WeakHashMap<>();
    /** How long a commanded eruption pins its site active: a full in-game day. */
    private static final long PIN_TICKS = 24000L;

    /**
     * Forces the eruption nearest {@code near} into the given phase, regardless of cycle state, and
     * pins the site active for a while so it keeps running with nobody nearby.
     */
    @Nullable
    public static VolcanoSite force(class_3218 level, class_243 near, VolcanoPhase phase) {
        VolcanoField field = VolcanoField.forLevel(level);
        // Only sites within ACTIVE_RANGE of near are considered; null if none.
        VolcanoSite best = nearest(field, near, ACTIVE_RANGE);
        if (best == null) return null;
        VenusVolcanoState state = VenusVolcanoState.get(level);
        // Creates state for a site that has never been active, so a distant site can be forced.
        VolcanoEruption eruption = state.eruptions.computeIfAbsent(best.id,
                id -> VolcanoEruption.fresh(id, best.kind, level.field_9229, Galacticraft.CONFIG.volcanoIntervalScale()));
        eruption.force(phase, level.field_9229, Galacticraft.CONFIG.volcanoIntervalScale());
        state.method_80();
        // Activate, pin and sync immediately so the change is visible at once.
        Long2ObjectOpenHashMap<VolcanoSite> active = ACTIVE.computeIfAbsent(level, l -> new Long2ObjectOpenHashMap<>());
        active.put(best.id, best);
        PINNED.computeIfAbsent(level, l -> new Long2LongOpenHashMap()).put(best.id, level.method_8510() + PIN_TICKS);
        sync(level, state, active, true);
        return best;
    }

    @Nullable
    public static VolcanoSite nearest(VolcanoField field, class_243 near, double range) {
        VolcanoSite best = null;
        double bestD = Double.MAX_VALUE;
        // Distance is horizontal to the site centre; on ties the first site found is kept.
        for (VolcanoSite site : field.eruptiveSitesNear(near.field_1352, near.field_1350, range)) {
            double d = Math.hypot(site.cx - near.field_1352, site.cz - near.field_1350);
            if (d < bestD) {
                bestD = d;
                best = site;
            }
        }
        return best;
    }

    // --- network --------------------------------------------------------------------------------

    private static void sync(class_3218 level, VenusVolcanoState state, Long2ObjectOpenHashMap<VolcanoSite> active, boolean enabled) {
        for (class_3222 player : level.method_18456()) {
            // Each player is sent a payload even when the list is empty, so sites that left their
            // range drop out of the client's list.
            List<VolcanoSyncPayload.Entry> entries = new ArrayList<>();
            for (VolcanoSite site : active.values()) {
                if (Math.hypot(site.cx - player.method_23317(), site.cz - player.method_23321()) > SYNC_RANGE) continue;
                VolcanoEruption eruption = state.get(site.id);
                // Missing state or disabled eruptions report dormant with zero intensity.
                VolcanoPhase phase = eruption == null || !enabled ? VolcanoPhase.DORMANT : eruption.phase();
                float intensity = eruption == null || !enabled ? 0.0F : eruption.intensity();
                class_2338 vent = site.ventPos();
                entries.add(new VolcanoSyncPayload.Entry(site.id, vent.method_10263(), vent.method_10264(), vent.method_10260(),
                        (byte) site.kind.ordinal(), phase.id(), intensity, (float) site.radius));
            }
            NetworkManager.sendToPlayer(player, new VolcanoSyncPayload(entries));
        }
    }
}

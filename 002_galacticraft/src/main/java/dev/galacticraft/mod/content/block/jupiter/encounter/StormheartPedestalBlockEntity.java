/*
 * Runs a boss encounter from a block entity whose phase is kept in the block state. begin gathers
 * nearby relay blocks, links them as energized, summons the Leviathan, records participants and
 * moves the phase from IDLE to ACTIVE. While not idle, serverTick resets the encounter once the
 * arena has stayed empty long enough. In ACTIVE it also recruits nearby players, rechecks the
 * relays every 20 ticks and calls down storm strikes. When every relay reads as disabled the phase
 * becomes CORE_EXPOSED; each participant may then claim one core once the boss is slain, and the
 * last claim resets to IDLE.
 */
package dev.galacticraft.mod.content.block.jupiter.encounter;

import dev.galacticraft.mod.content.GCBlockEntityTypes;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.block.jupiter.JupiterAnimated;
import dev.galacticraft.mod.content.block.jupiter.JupiterText;
import dev.galacticraft.mod.content.entity.jupiter.StormheartLeviathanEntity;
import dev.galacticraft.mod.content.item.jupiter.JupiterItems;
import dev.galacticraft.mod.screen.jupiter.StormheartPedestalMenu;
import dev.galacticraft.mod.world.dimension.jupiter.JupiterStorms;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2512;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3908;
import net.minecraft.class_3913;
import net.minecraft.class_4076;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/** The encounter's brain: scans for linked relays, announces itself, drives the storms, and hands out cores. */
public class StormheartPedestalBlockEntity extends class_2586 implements class_3908, JupiterAnimated {
    /** Relays within this radius of the pedestal join the lattice. */
    public static final int LINK_RANGE = 32;
    /** Players within this radius of the pedestal are in the arena. */
    public static final int ARENA_RANGE = 48;
    /** How long the arena may sit empty before the pedestal abandons the fight (30 seconds). */
    public static final int ABANDON_TICKS = 600;
    /** A bolt every five seconds while the fight is active. */
    public static final int STRIKE_INTERVAL = 100;
    public static final int BUTTON_BEGIN = 0;
    public static final int BUTTON_RESET = 1;
    public static final int BUTTON_CLAIM = 2;

    /**
     * Positions captured by begin, counted by disabledRelays and released by reset; saved so the
     * lattice survives a reload.
     */
    private final List<class_2338> relays = new ArrayList<>();
    /**
     * UUIDs allowed to claim: seeded with the starter, then grown by recruit while ACTIVE.
     */
    private final Set<UUID> participants = new HashSet<>();
    /**
     * Players who already took a core; the boolean from add is what blocks a second claim.
     */
    private final Set<UUID> claimed = new HashSet<>();
    /**
     * Consecutive ticks with no non-spectator player in the arena; zeroed whenever one is present.
     */
    private int emptyTicks;
    /** The summoned boss — null until the fight has begun, cleared on abandon/reset. */
    @Nullable
    private UUID leviathan;
    /**
     * Set only by leviathanSlain(); isLeviathanSlain also treats a null boss UUID as slain.
     */
    private boolean leviathanSlain;

    /**
     * Read-only view for the menu: slot 0 phase ordinal, 1 relay count, 2 disabled relays, 3
     * participant count, each computed fresh on every read.
     */
    private final class_3913 data = new class_3913() {
        @Override
        public int method_17390(int index) {
            return switch (index) {
                case 0 -> StormheartPedestalBlockEntity.this.phase().ordinal();
                case 1 -> StormheartPedestalBlockEntity.this.relays.size();
                case 2 -> StormheartPedestalBlockEntity.this.disabledRelays();
                case 3 -> StormheartPedestalBlockEntity.this.participants.size();
                default -> 0;
            };
        }

        // Writes are ignored, so the menu cannot alter encounter state through this view.
        @Override
        public void method_17391(int index, int value) {
        }

        @Override
        public int method_17389() {
            // Must match the four cases above; any other index falls to the default of 0.
            return 4;
        }
    };

    public StormheartPedestalBlockEntity(class_2338 pos, class_2680 state) {
        super(GCBlockEntityTypes.STORMHEART_PEDESTAL, pos, state);
    }

    /**
     * The phase comes from the block state, not a field, which is why the save method writes no
     * phase.
     */
    public StormheartPedestalBlock.Phase phase() {
        return method_11010().method_11654(StormheartPedestalBlock.PHASE);
    }

    public List<class_2338> relays() {
        // Returns a copy so callers cannot edit the lattice.
        return List.copyOf(this.relays);
    }

    /** The players bound to this encounter — only these may claim a core. */
    public Set<UUID> participants() {
        return Set.copyOf(this.participants);
    }

    private void setPhase(StormheartPedestalBlock.Phase phase) {
        // Only writes the block state when a level exists and the phase actually changes, avoiding
        // a needless block update; the entity is marked changed either way.
        if (this.field_11863 != null && phase() != phase) {
            this.field_11863.method_8501(this.field_11867, method_11010().method_11657(StormheartPedestalBlock.PHASE, phase));
        }
        method_5431();
    }

    /** Scan for relays and begin the fight. @return whether it started (false when not idle or no relay is within reach). */
    public boolean begin(@Nullable class_1657 starter) {
        // Starts only on the server and only from IDLE; a call while ACTIVE returns false without
        // rescanning.
        if (!(this.field_11863 instanceof class_3218 level) || phase() != StormheartPedestalBlock.Phase.IDLE) {
            return false;
        }
        this.relays.clear();
        this.relays.addAll(findRelays(level, this.field_11867));
        // With no relays the core could never be exposed, so the fight is refused and the starter,
        // if any, gets an action-bar message.
        if (this.relays.isEmpty()) {
            if (starter != null) starter.method_7353(class_2561.method_43471(JupiterText.NO_RELAYS), true);
            return false;
        }

        for (class_2338 pos : this.relays) {
            // Links each relay back to this pedestal as ENERGIZED; a position whose block entity
            // is not a relay is skipped but stays in the list.
            if (level.method_8321(pos) instanceof StormRelayBlockEntity entity) entity.link(this.field_11867, StormRelayBlock.Mode.ENERGIZED);
        }

        // Clears the previous fight's players and claims before the new ones are added.
        this.participants.clear();
        this.claimed.clear();
        this.emptyTicks = 0;
        // The starter is added even if outside the arena box; recruit then adds everyone inside
        // it.
        if (starter != null) this.participants.add(starter.method_5667());
        summonLeviathan(level);
        recruit(level);

        // The phase changes last, after boss and participants are set, since serverTick does
        // nothing while IDLE.
        setPhase(StormheartPedestalBlock.Phase.ACTIVE);
        level.method_8396(null, this.field_11867, class_3417.field_14703, class_3419.field_15245, 2.0F, 0.6F);
        level.method_8396(null, this.field_11867, class_3417.field_14865, class_3419.field_15252, 4.0F, 0.8F);
        return true;
    }

    /** Materialise the Leviathan over the arena. Called once at begin. */
    private void summonLeviathan(class_3218 level) {
        // If creation returns null the UUID stays null, which isLeviathanSlain treats as slain, so
        // cores become claimable once the relays drop.
        StormheartLeviathanEntity leviathan = GCEntityTypes.STORMHEART_LEVIATHAN.method_5883(level);
        this.leviathanSlain = false;
        if (leviathan == null) {
            this.leviathan = null;
            return;
        }

        leviathan.bind(this.field_11867);
        // Spawns 20 blocks along +x and 14 above the pedestal's centre, facing yaw 90; a pedestal
        // at (100, 64, -40) puts it at (120.5, 78, -39.5).
        leviathan.method_5808(this.field_11867.method_10263() + 0.5 + 20.0, this.field_11867.method_10264() + 14.0, this.field_11867.method_10260() + 0.5, 90.0F, 0.0F);
        level.method_8649(leviathan);
        // Only the UUID is kept; leviathan() resolves the entity again on each call.
        this.leviathan = leviathan.method_5667();
        level.method_8396(null, this.field_11867, class_3417.field_15203, class_3419.field_15251, 4.0F, 0.5F);
    }

    @Nullable
    public StormheartLeviathanEntity leviathan() {
        // Null off the server, when no boss was recorded, when the UUID is not found in this
        // level, or when the entity is dead.
        if (this.leviathan == null || !(this.field_11863 instanceof class_3218 level)) return null;
        return level.method_14190(this.leviathan) instanceof StormheartLeviathanEntity entity && entity.method_5805() ? entity : null;
    }

    public boolean isLeviathanSlain() {
        return this.leviathan == null || this.leviathanSlain;
    }

    /** The boss died — the cores may now be claimed and the arena is told. */
    public void leviathanSlain() {
        // The phase is left alone; claiming still needs CORE_EXPOSED as well.
        this.leviathanSlain = true;
        method_5431();
        if (this.field_11863 instanceof class_3218 level) {
            broadcast(level, class_2561.method_43471(JupiterText.LEVIATHAN_SLAIN));
            level.method_8396(null, this.field_11867, class_3417.field_15195, class_3419.field_15248, 1.5F, 1.0F);
        }
    }

    /** Discard the boss, release every linked relay and return to idle. */
    public void reset(boolean announce) {
        // Resolved before the UUID is cleared, or it could not be discarded; a boss not found or
        // already dead is simply forgotten.
        StormheartLeviathanEntity leviathan = leviathan();
        if (leviathan != null) leviathan.method_31472();
        this.leviathan = null;
        this.leviathanSlain = false;

        if (this.field_11863 != null) {
            for (class_2338 pos : this.relays) {
                // Only relays in loaded chunks are released; others keep their link.
                if (this.field_11863.method_8477(pos) && this.field_11863.method_8321(pos) instanceof StormRelayBlockEntity entity) {
                    entity.link(null, StormRelayBlock.Mode.IDLE);
                }
            }
        }
        // Announced before the lists are cleared; the message reaches players in the arena box.
        if (announce && this.field_11863 instanceof class_3218 level) {
            broadcast(level, class_2561.method_43471(JupiterText.ENCOUNTER_RESET));
        }
        this.relays.clear();
        this.participants.clear();
        this.claimed.clear();
        this.emptyTicks = 0;
        // Skipped when this entity is removed or the block here is no longer the pedestal, so a
        // pedestal state is never written over whatever replaced it.
        if (this.field_11863 != null && !method_11015()
                && this.field_11863.method_8320(this.field_11867).method_27852(method_11010().method_26204())) setPhase(StormheartPedestalBlock.Phase.IDLE);
    }

    /** Hand a participant their Stormheart Core. Only participants may claim, only once each. */
    public void claim(class_1657 player) {
        // Checks run in order: phase, membership, boss, duplicate; the claim is recorded before
        // the item is handed out.
        if (phase() != StormheartPedestalBlock.Phase.CORE_EXPOSED) return;
        if (!this.participants.contains(player.method_5667())) {
            player.method_7353(class_2561.method_43471(JupiterText.NOT_A_PARTICIPANT), true);
            return;
        }
        if (!isLeviathanSlain()) {
            player.method_7353(class_2561.method_43471(JupiterText.LEVIATHAN_GUARDS), true);
            return;
        }
        if (!this.claimed.add(player.method_5667())) {
            player.method_7353(class_2561.method_43471(JupiterText.CORE_ALREADY_CLAIMED), true);
            return;
        }
        class_1799 core = new class_1799(JupiterItems.STORMHEART_CORE);
        // With a full inventory the core is dropped at the player instead.
        if (!player.method_31548().method_7394(core)) player.method_7328(core, false);
        player.method_7353(class_2561.method_43471(JupiterText.CORE_CLAIMED), true);
        method_5431();
        // With participants {A, B}, A's claim leaves the encounter open; B's claim makes
        // containsAll true and it resets silently.
        if (this.claimed.containsAll(this.participants)) reset(false);
    }

    /** Checks the relays; when the whole net is down, the core is exposed. */
    void relayDisabled() {
        // Relays are not checked outside ACTIVE, so later calls cannot re-trigger the exposure.
        if (phase() != StormheartPedestalBlock.Phase.ACTIVE || !(this.field_11863 instanceof class_3218 level)) return;
        // With 4 relays, 3 disabled returns here; 4 disabled exposes the core.
        if (disabledRelays() < this.relays.size()) return;
        setPhase(StormheartPedestalBlock.Phase.CORE_EXPOSED);
        level.method_8396(null, this.field_11867, class_3417.field_14981, class_3419.field_15245, 1.5F, 1.4F);
        broadcast(level, class_2561.method_43471(JupiterText.CORE_EXPOSED));
    }

    public int disabledRelays() {
        if (this.field_11863 == null) return 0;
        int disabled = 0;
        for (class_2338 pos : this.relays) {
            // A relay in an unloaded chunk counts as still working, which keeps the core hidden.
            if (!this.field_11863.method_8477(pos)) continue;
            class_2680 state = this.field_11863.method_8320(pos);
            // A position whose block lacks MODE, such as a broken or replaced relay, counts as
            // disabled.
            if (!state.method_28498(StormRelayBlock.MODE) || state.method_11654(StormRelayBlock.MODE) == StormRelayBlock.Mode.DISABLED) disabled++;
        }
        return disabled;
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, StormheartPedestalBlockEntity pedestal) {
        if (!(level instanceof class_3218 server) || state.method_11654(StormheartPedestalBlock.PHASE) == StormheartPedestalBlock.Phase.IDLE) return;

        List<class_3222> present = pedestal.arenaPlayers(server);
        if (present.isEmpty()) {
            // 600 ticks is 30 seconds at 20 ticks per second; this applies in CORE_EXPOSED as well
            // as ACTIVE.
            if (++pedestal.emptyTicks >= ABANDON_TICKS) pedestal.reset(true);
            return;
        }
        pedestal.emptyTicks = 0;
        // Recruiting, relay checks and strikes happen only while ACTIVE.
        if (state.method_11654(StormheartPedestalBlock.PHASE) != StormheartPedestalBlock.Phase.ACTIVE) return;

        pedestal.recruit(server);
        if (level.method_8510() % 20L == 0L) pedestal.relayDisabled();
        // The low five bits of the packed position add an offset of 0 to 31, spreading pedestals
        // over different ticks; with offset 7 a strike falls whenever game time is 93 modulo 100.
        if ((level.method_8510() + (pos.method_10063() & 31L)) % STRIKE_INTERVAL == 0L) {
            class_3222 target = present.get(server.field_9229.method_43048(present.size()));
            // nextInt(7) - 3 gives an offset from -3 to 3 blocks on x and z around the chosen
            // player's position.
            class_243 at = target.method_19538().method_1031(server.field_9229.method_43048(7) - 3, 0.0, server.field_9229.method_43048(7) - 3);
            JupiterStorms.strike(server, at);
        }
    }

    /** Every player near the arena is a participant. */
    private void recruit(class_3218 level) {
        for (class_3222 player : arenaPlayers(level)) {
            // add is true only for a new UUID, so the entity is marked changed once per newcomer.
            if (this.participants.add(player.method_5667())) method_5431();
        }
    }

    private List<class_3222> arenaPlayers(class_3218 level) {
        // The search area is the pedestal's block box grown by 48 on every side, a cube rather
        // than a sphere; spectators are excluded.
        return level.method_8390(class_3222.class, new class_238(this.field_11867).method_1014(ARENA_RANGE), player -> !player.method_7325());
    }

    private void broadcast(class_3218 level, class_2561 message) {
        for (class_3222 player : arenaPlayers(level)) player.method_43496(message);
    }

    static List<class_2338> findRelays(class_3218 level, class_2338 center) {
        List<class_2338> found = new ArrayList<>();
        // Block coordinates become chunk coordinates; a centre x of 100 spans 68 to 132, which is
        // chunks 4 to 8.
        int minX = class_4076.method_18675(center.method_10263() - LINK_RANGE);
        int maxX = class_4076.method_18675(center.method_10263() + LINK_RANGE);
        int minZ = class_4076.method_18675(center.method_10260() - LINK_RANGE);
        int maxZ = class_4076.method_18675(center.method_10260() + LINK_RANGE);
        for (int cx = minX; cx <= maxX; cx++) {
            for (int cz = minZ; cz <= maxZ; cz++) {
                class_2818 chunk = level.method_14178().method_21730(cx, cz);
                // Chunks the chunk source does not return are skipped, so relays in them are not
                // found.
                if (chunk == null) continue;
                for (class_2586 entity : chunk.method_12214().values()) {
                    // The chunk scan is coarse; this distance test keeps only relays within 32.5
                    // blocks of the centre.
                    if (entity instanceof StormRelayBlockEntity && entity.method_11016().method_19771(center, LINK_RANGE + 0.5)) found.add(entity.method_11016());
                }
            }
        }
        return found;
    }

    @Override
    public boolean isAnimating() {
        return phase() != StormheartPedestalBlock.Phase.IDLE;
    }

    @Override
    public class_2561 method_5476() {
        return method_11010().method_26204().method_9518();
    }

    @Nullable
    @Override
    public class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
        // The live data view is passed in, so the menu shows current counts without extra syncing.
        return new StormheartPedestalMenu(syncId, inventory, this, this.data);
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11007(nbt, registryLookup);
        class_2499 list = new class_2499();
        // Each relay position is stored as its own element in one list.
        for (class_2338 pos : this.relays) list.add(class_2512.method_10692(pos));
        nbt.method_10566("Relays", list);
        nbt.method_10566("Participants", uuids(this.participants));
        nbt.method_10566("Claimed", uuids(this.claimed));
        nbt.method_10569("EmptyTicks", this.emptyTicks);
        // Written only when set; loading checks for the key and otherwise restores null.
        if (this.leviathan != null) nbt.method_25927("Leviathan", this.leviathan);
        nbt.method_10556("LeviathanSlain", this.leviathanSlain);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registryLookup) {
        super.method_11014(nbt, registryLookup);
        this.relays.clear();
        // Each element is wrapped under "P" because the position reader takes a compound and a
        // key; elements it cannot read are skipped.
        for (class_2520 element : nbt.method_10554("Relays", 11)) class_2512.method_10691(wrap(element), "P").ifPresent(this.relays::add);
        readUuids(nbt.method_10554("Participants", 11), this.participants);
        readUuids(nbt.method_10554("Claimed", 11), this.claimed);
        // Missing keys read back as 0 and false.
        this.emptyTicks = nbt.method_10550("EmptyTicks");
        this.leviathan = nbt.method_25928("Leviathan") ? nbt.method_25926("Leviathan") : null;
        this.leviathanSlain = nbt.method_10577("LeviathanSlain");
    }

    // Puts the element under key "P" so it can be read back as a block position.
    private static class_2487 wrap(class_2520 element) {
        class_2487 wrapper = new class_2487();
        wrapper.method_10566("P", element);
        return wrapper;
    }

    private static class_2499 uuids(Set<UUID> uuids) {
        class_2499 list = new class_2499();
        for (UUID uuid : uuids) list.add(class_2512.method_25929(uuid));
        return list;
    }

    private static void readUuids(class_2499 list, Set<UUID> out) {
        // Clears first, so loading replaces the set instead of merging into it.
        out.clear();
        for (class_2520 element : list) out.add(class_2512.method_25930(element));
    }
}

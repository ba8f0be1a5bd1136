/*
 * Flood-fills the air around the stabilizer to decide whether it sits in a sealed room, and keeps
 * a powered room registered as a habitat. tickConstant charges from the item slot and runs scan on
 * the first tick and then once every SCAN_INTERVAL ticks. scan leaves its outcome in result,
 * volume and the first unrated wall, and finish keeps these three consistent. tick only reads that
 * stored outcome: it registers volume with PressureHabitats when the room is sealed and energy is
 * available, and removes the entry otherwise.
 */
package dev.galacticraft.mod.content.block.jupiter.machine;

import com.mojang.datafixers.util.Pair;

import dev.galacticraft.machinelib.api.block.MachineBlock;
import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.machinelib.api.filter.ResourceFilters;
import dev.galacticraft.machinelib.api.machine.MachineStatus;
import dev.galacticraft.machinelib.api.machine.MachineStatuses;
import dev.galacticraft.machinelib.api.menu.MachineMenu;
import dev.galacticraft.machinelib.api.storage.MachineEnergyStorage;
import dev.galacticraft.machinelib.api.storage.MachineItemStorage;
import dev.galacticraft.machinelib.api.storage.StorageSpec;
import dev.galacticraft.machinelib.api.storage.slot.ItemResourceSlot;
import dev.galacticraft.machinelib.api.transfer.TransferType;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.content.GCBlockEntityTypes;
import dev.galacticraft.mod.content.block.jupiter.JupiterAnimated;
import dev.galacticraft.mod.content.block.jupiter.JupiterMachineStatuses;
import dev.galacticraft.mod.content.block.jupiter.JupiterReadout;
import dev.galacticraft.mod.screen.GCMenuTypes;
import dev.galacticraft.mod.screen.jupiter.JupiterMachineMenu;
import dev.galacticraft.mod.tag.GCBlockTags;
import dev.galacticraft.mod.world.dimension.jupiter.PressureHabitats;

import it.unimi.dsi.fastutil.longs.LongArrayFIFOQueue;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3695;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A powered cavity flood-fill. The stabilizer fills the open space reachable
 * from its six faces; blocks tagged pressure-rated are walls unless their
 * open state is set, other blocks are open unless they have a full collision
 * shape. While the fill is <em>sealed</em> and the machine is powered, the
 * volume is registered with {@link PressureHabitats}.
 *
 * <p>A fill that goes beyond the radius or block cap, reaches an unloaded
 * chunk or leaves the build height reports {@link Result#LEAK}.
 */
public class PressureStabilizerBlockEntity extends MachineBlockEntity implements JupiterReadout, JupiterAnimated {
    public static final int CHARGE_SLOT = 0;

    /** Energy drawn per tick while sealed. */
    public static final int ENERGY_PER_TICK = 40;
    /** Rescan cadence; opening a door seals or breaks a room within this window. */
    public static final int SCAN_INTERVAL = 40;
    /**
     * Most open blocks a scan may collect; adding the 2049th turns the scan into a LEAK. The
     * stabilizer's own block is added after this check, so a sealed volume can count up to 2049.
     */
    public static final int MAX_VOLUME = 2048;
    /**
     * The limit is checked per axis on every neighbor probed, wall or not. A wall 17 blocks out
     * along any axis already gives LEAK, so open space must stay within 15.
     */
    public static final int MAX_RADIUS = 16; // 33³ bounding box

    private static final StorageSpec SPEC = StorageSpec.of(
            MachineItemStorage.spec(
                    ItemResourceSlot.builder(TransferType.TRANSFER).pos(8, 62).capacity(1)
                            .filter(ResourceFilters.CAN_EXTRACT_ENERGY)
                            .icon(Pair.of(class_1723.field_21668, Constant.SlotSprite.ENERGY))),
            MachineEnergyStorage.spec(Galacticraft.CONFIG.machineEnergyStorageSize(), 80, 0));

    /** Outcome of the last scan. */
    public enum Result { SEALED, LEAK, UNRATED_WALL, NO_HABITAT }

    /**
     * Starts as NO_HABITAT so any tick before the first scan reports no habitat and removes the
     * registration.
     */
    private Result result = Result.NO_HABITAT;
    /**
     * Packed positions of the last sealed fill. finish swaps in a new set on each scan instead of
     * clearing this one, and the set is empty unless result is SEALED.
     */
    private LongSet volume = new LongOpenHashSet();
    /**
     * First blocking position met during the scan that is neither pressure-rated nor a block
     * entity. finish clears it, together with badWallName, unless the outcome is UNRATED_WALL.
     */
    @Nullable
    private class_2338 badWall;
    private String badWallName = "";
    /**
     * False on a new block entity, which forces a scan on its first constant tick instead of
     * waiting for its place in the SCAN_INTERVAL cycle.
     */
    private boolean scanned;

    public PressureStabilizerBlockEntity(class_2338 pos, class_2680 state) {
        super(GCBlockEntityTypes.PRESSURE_STABILIZER, pos, state, SPEC);
    }

    public Result result() {
        return this.result;
    }

    /** The last scan's sealed volume in blocks; 0 when nothing is sealed. */
    public int volume() {
        return this.result == Result.SEALED ? this.volume.size() : 0;
    }

    /**
     * Charges first and then rescans when due, so a room is measured whether or not the machine
     * has energy.
     */
    @Override
    protected void tickConstant(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        super.tickConstant(level, pos, state, profiler);
        chargeFromSlot(CHARGE_SLOT);
        // Adding the packed position staggers stabilizers across the interval. If level time plus
        // packed position is 83, then 83 % 40 is 3, and the next scan comes 37 ticks later at 120.
        if (!this.scanned || (level.method_8510() + pos.method_10063()) % SCAN_INTERVAL == 0) {
            profiler.method_15396("habitat_scan");
            scan(level, pos);
            this.scanned = true;
            profiler.method_15407();
        }
    }

    /**
     * Maps the stored scan outcome to a status. Every path that is not both sealed and paid for
     * removes the habitat entry on that same tick.
     */
    @Override
    protected @NotNull MachineStatus tick(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        if (this.result != Result.SEALED) {
            PressureHabitats.remove(level, pos);
            return switch (this.result) {
                case LEAK -> JupiterMachineStatuses.HABITAT_LEAKING;
                case UNRATED_WALL -> JupiterMachineStatuses.UNRATED_WALL;
                default -> JupiterMachineStatuses.NO_HABITAT;
            };
        }
        // The full ENERGY_PER_TICK must be available; with less, nothing is drawn and the habitat
        // is dropped.
        if (!this.energyStorage().canExtract(ENERGY_PER_TICK)) {
            PressureHabitats.remove(level, pos);
            return MachineStatuses.NOT_ENOUGH_ENERGY;
        }
        this.energyStorage().extract(ENERGY_PER_TICK);
        // Re-registered on every powered tick, so a rescan that changed volume takes effect at
        // once.
        PressureHabitats.set(level, pos, this.volume);
        return JupiterMachineStatuses.HABITAT_SEALED;
    }

    @Override
    protected void tickDisabled(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        super.tickDisabled(level, pos, state, profiler);
        // A disabled stabilizer keeps nothing sealed.
        PressureHabitats.remove(level, pos);
    }

    /**
     * Floods the cavity reachable from the six faces. Contiguous by
     * construction, bounded by {@link #MAX_RADIUS} and {@link #MAX_VOLUME};
     * a position in an unloaded chunk counts as a leak.
     */
    public void scan(class_1937 level, class_2338 origin) {
        // Breadth-first fill over packed positions. fill holds each accepted open block and
        // doubles as the visited set, queue holds those whose neighbors are still to be checked,
        // and cursor is one mutable position reused for each probe.
        LongOpenHashSet fill = new LongOpenHashSet();
        LongArrayFIFOQueue queue = new LongArrayFIFOQueue();
        class_2338.class_2339 cursor = new class_2338.class_2339();
        this.badWall = null;
        this.badWallName = "";
        for (class_2350 direction : class_2350.values()) {
            class_2338 start = origin.method_10093(direction);
            // fill.add returning false keeps a position from entering the queue twice.
            if (isOpen(level, start) && fill.add(start.method_10063())) {
                queue.enqueue(start.method_10063());
            }
        }
        // All six faces blocked means there is no cavity at all, which is reported as NO_HABITAT
        // rather than as a leak.
        if (fill.isEmpty()) {
            finish(Result.NO_HABITAT, fill);
            return;
        }
        while (!queue.isEmpty()) {
            long packed = queue.dequeueLong();
            for (class_2350 direction : class_2350.values()) {
                cursor.method_16363(packed).method_10098(direction);
                long neighbor = cursor.method_10063();
                // The stabilizer's own position is skipped so its block is neither flooded nor
                // reported as an unrated wall.
                if (fill.contains(neighbor) || cursor.equals(origin)) {
                    continue;
                }
                // Any of these ends the scan at once as LEAK, throwing away the fill and any bad
                // wall found so far.
                if (Math.max(Math.abs(cursor.method_10263() - origin.method_10263()),
                        Math.max(Math.abs(cursor.method_10264() - origin.method_10264()), Math.abs(cursor.method_10260() - origin.method_10260()))) > MAX_RADIUS
                        || !level.method_8477(cursor)
                        || level.method_31606(cursor)) {
                    finish(Result.LEAK, fill);
                    return;
                }
                if (isOpen(level, cursor)) {
                    fill.add(neighbor);
                    if (fill.size() > MAX_VOLUME) {
                        finish(Result.LEAK, fill);
                        return;
                    }
                    queue.enqueue(neighbor);
                } else if (this.badWall == null && !isRated(level, cursor)) {
                    this.badWall = cursor.method_10062();
                    this.badWallName = level.method_8320(cursor).method_26204().method_9518().getString();
                }
            }
        }
        fill.add(origin.method_10063()); // the stabilizer's own block is part of the volume
        finish(this.badWall != null ? Result.UNRATED_WALL : Result.SEALED, fill);
    }

    /**
     * Commits a scan outcome. volume keeps the fill only for SEALED, and the bad wall survives
     * only for UNRATED_WALL, so the readout never shows a stale wall.
     */
    private void finish(Result result, LongOpenHashSet fill) {
        this.result = result;
        this.volume = result == Result.SEALED ? fill : new LongOpenHashSet();
        if (result != Result.UNRATED_WALL) {
            this.badWall = null;
            this.badWallName = "";
        }
    }

    /**
     * A pressure-rated block is open only when it has the open property and that property is true.
     * A rated block without the property is always a wall.
     */
    private boolean isOpen(class_1937 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        if (state.method_26164(GCBlockTags.PRESSURE_RATED)) {
            return state.method_28498(class_2741.field_12537) && state.method_11654(class_2741.field_12537);
        }
        return !state.method_26234(level, pos);
    }

    // A wall counts as rated when it is tagged pressure-rated or holds a
    // block entity.
    private boolean isRated(class_1937 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);
        return state.method_26164(GCBlockTags.PRESSURE_RATED) || state.method_31709();
    }

    // ---- readout ----

    @Override
    public List<Integer> readout() {
        // Copies badWall once so all three coordinates come from one read. The values are: sealed
        // volume, MAX_VOLUME, MAX_RADIUS * 3 / 2 (which is 24), the ordinal of result (so
        // reordering Result changes what the menu receives), and the bad wall's x, y, z, or zeros
        // when there is none.
        class_2338 wall = this.badWall;
        return List.of(volume(), MAX_VOLUME, MAX_RADIUS * 3 / 2, this.result.ordinal(),
                wall != null ? wall.method_10263() : 0, wall != null ? wall.method_10264() : 0, wall != null ? wall.method_10260() : 0);
    }

    @Override
    public List<String> readoutLines() {
        return List.of(this.badWallName); // empty for every outcome but UNRATED_WALL
    }

    @Override
    public boolean isAnimating() {
        // Follows the active flag in the block state, not the scan result.
        return MachineBlock.isActive(this.method_11010());
    }

    @Override
    public @Nullable MachineMenu<? extends MachineBlockEntity> createMenu(int syncId, class_1661 inv, class_1657 player) {
        return new JupiterMachineMenu<>(GCMenuTypes.PRESSURE_STABILIZER, syncId, player, this);
    }
}

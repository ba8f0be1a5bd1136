/*
 * Pumps water source blocks from beneath the machine into an 8-bucket output tank, one bucket per
 * TICKS_PER_BUCKET working ticks. tick checks in a fixed order: tank room for a whole bucket, a
 * queue of source positions refilled by WaterPumpLogic.scan at most once per RESCAN_DELAY ticks,
 * then energy, then progress. pumpOnce uses up queue entries, except a self-refilling source,
 * which is counted as drawn from without being drained. tickConstant separately charges from the
 * item slot, fills the bucket slot from the tank and calls FluidSource.trySpreadFluids. The queue,
 * progress counter and infinite flag are shared by tick, pumpOnce, rescan and the menu readouts.
 */
package dev.galacticraft.mod.content.block.entity.machine;

import com.mojang.datafixers.util.Pair;

import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.machinelib.api.filter.ResourceFilters;
import dev.galacticraft.machinelib.api.machine.MachineStatus;
import dev.galacticraft.machinelib.api.machine.MachineStatuses;
import dev.galacticraft.machinelib.api.menu.MachineMenu;
import dev.galacticraft.machinelib.api.storage.MachineEnergyStorage;
import dev.galacticraft.machinelib.api.storage.MachineFluidStorage;
import dev.galacticraft.machinelib.api.storage.MachineItemStorage;
import dev.galacticraft.machinelib.api.storage.StorageSpec;
import dev.galacticraft.machinelib.api.storage.slot.FluidResourceSlot;
import dev.galacticraft.machinelib.api.storage.slot.ItemResourceSlot;
import dev.galacticraft.machinelib.api.transfer.TransferType;
import dev.galacticraft.machinelib.api.util.FluidSource;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.content.GCBlockEntityTypes;
import dev.galacticraft.mod.machine.GCMachineStatuses;
import dev.galacticraft.mod.screen.GCMenuTypes;
import dev.galacticraft.mod.screen.WaterMachineMenu;
import dev.galacticraft.mod.util.FluidUtil;

import java.util.ArrayDeque;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3612;
import net.minecraft.class_3695;
import net.minecraft.class_7225;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Water Pump draws water source blocks found by {@link WaterPumpLogic}
 * below the machine into its internal tank, one bucket every
 * {@link #TICKS_PER_BUCKET} ticks.
 */
public class WaterPumpBlockEntity extends MachineBlockEntity implements WaterMachineMenu.Readout {
    public static final int CHARGE_SLOT = 0;
    public static final int BUCKET_SLOT = 1;
    public static final int WATER_TANK = 0;

    /**
     * At 30 per tick and 10 ticks per bucket, each bucket costs 300 energy. That energy is still
     * drawn on a cycle where pumpOnce finds nothing.
     */
    public static final long ENERGY_PER_TICK = 30L;
    public static final int TICKS_PER_BUCKET = 10;
    /**
     * Both amounts are in droplets, the unit the tank and tryInsert work in.
     */
    public static final long BUCKET = FluidUtil.bucketsToDroplets(1);
    public static final long CAPACITY = FluidUtil.bucketsToDroplets(8);

    /**
     * Minimum number of ticks between scans, counted from the last rescan; tick also uses it as
     * the width of the sound window.
     */
    private static final int RESCAN_DELAY = 40;

    /**
     * The item slot order gives CHARGE_SLOT 0 and BUCKET_SLOT 1, and the single fluid slot is
     * WATER_TANK 0.
     */
    private static final StorageSpec SPEC = StorageSpec.of(
            MachineItemStorage.spec(
                    ItemResourceSlot.builder(TransferType.TRANSFER)
                            .pos(8, 62).capacity(1).filter(ResourceFilters.CAN_EXTRACT_ENERGY)
                            .icon(Pair.of(class_1723.field_21668, Constant.SlotSprite.ENERGY)),
                    ItemResourceSlot.builder(TransferType.PROCESSING)
                            .pos(152, 62).capacity(1).filter(ResourceFilters.canInsertFluid(class_3612.field_15910))
                            .icon(Pair.of(class_1723.field_21668, Constant.SlotSprite.BUCKET))
            ),
            MachineEnergyStorage.spec(Galacticraft.CONFIG.machineEnergyStorageSize(), 60L, 0),
            MachineFluidStorage.spec(
                    FluidResourceSlot.builder(TransferType.OUTPUT)
                            .pos(152, 8).capacity(CAPACITY)
                            .filter(ResourceFilters.ofResource(class_3612.field_15910))
            )
    );

    private final FluidSource fluidSource = new FluidSource(this);
    /**
     * Pending pumpable positions in scan order. The head is the next one tried, and it stays at
     * the head for as long as it counts as infinite.
     */
    private final ArrayDeque<class_2338> sources = new ArrayDeque<>();
    /**
     * The level.method_8510() value before which an empty queue is not rescanned; 0 forces a scan
     * on the next working tick.
     */
    private long nextScan;
    /**
     * Working ticks toward the next bucket, between 0 and TICKS_PER_BUCKET - 1 between calls. It
     * resets when there is no source, when the machine is disabled, and after each pump attempt.
     */
    private int progress;
    /**
     * Taken from the queue head on rescan and updated by each pumpOnce that reaches a valid
     * source; readoutA reports it as -1.
     */
    private boolean infinite;

    public WaterPumpBlockEntity(class_2338 pos, class_2680 state) {
        super(GCBlockEntityTypes.WATER_PUMP, pos, state, SPEC);
    }

    @Override
    protected void tickConstant(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        super.tickConstant(level, pos, state, profiler);
        this.chargeFromSlot(CHARGE_SLOT);
        this.drainFluidToSlot(BUCKET_SLOT, WATER_TANK);
        this.fluidSource.trySpreadFluids(level, pos, state);
    }

    @Override
    protected @NotNull MachineStatus tick(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        FluidResourceSlot tank = this.fluidStorage().slot(WATER_TANK);

        // Room for a whole bucket is required before anything else. No energy or progress is spent
        // while the tank can't take the result, and the insert after a pump has room.
        if (tank.tryInsert(class_3612.field_15910, BUCKET) < BUCKET) {
            return MachineStatuses.OUTPUT_FULL;
        }

        // Rescans only once the queue is used up and the delay has passed. An empty scan still
        // moves nextScan forward, so a dry intake is rechecked every RESCAN_DELAY ticks instead of
        // every tick.
        if (this.sources.isEmpty() && level.method_8510() >= this.nextScan) {
            this.rescan(level, pos);
        }

        if (this.sources.isEmpty()) {
            // Progress is discarded, so a partly done cycle restarts from zero once sources
            // return.
            this.progress = 0;
            return GCMachineStatuses.NO_WATER_SOURCE;
        }

        // Checked before extracting, so a short buffer draws nothing and progress stays where it
        // was.
        if (!this.energyStorage().canExtract(ENERGY_PER_TICK)) {
            return MachineStatuses.NOT_ENOUGH_ENERGY;
        }

        this.energyStorage().extract(ENERGY_PER_TICK);

        // Pre-increment: counting up from 0, the tenth working tick reaches 10, triggers a pump
        // and sends progress back to 0.
        if (++this.progress >= TICKS_PER_BUCKET) {
            this.progress = 0;

            // If pumpOnce empties the queue without a successful draw, no water is added, but
            // progress still resets and the energy stays spent.
            if (this.pumpOnce(level)) {
                tank.insert(class_3612.field_15910, BUCKET);

                // With a pump every 10 ticks, exactly one of any four pumps in a row lands in the
                // first 10 ticks of a 40-tick window. The method_8396 call therefore runs on one
                // pump in four.
                if (level.method_8510() % RESCAN_DELAY < TICKS_PER_BUCKET) {
                    level.method_8396(null, pos, class_3417.field_15126, class_3419.field_15245, 0.2f, 0.7f);
                }
            }
        }

        return GCMachineStatuses.PUMPING;
    }

    /**
     * Tries to take one source from the queue. Entries that are unloaded or no
     * longer pumpable are dropped; an infinite source stays queued. Returns
     * {@code false} when the queue ran out without a successful draw.
     */
    private boolean pumpOnce(class_3218 level) {
        while (!this.sources.isEmpty()) {
            // Peeks rather than polls, so an infinite source can stay at the head for later
            // cycles.
            class_2338 source = this.sources.peek();

            if (!level.method_8477(source) || !WaterPumpLogic.isPumpable(level, source)) {
                this.sources.poll();
                continue;
            }

            // Success is returned without calling drain, so the block stays in place while a
            // bucket is still added to the tank.
            if (WaterPumpLogic.isInfinite(level, source)) {
                this.infinite = true;
                return true;
            }

            // A finite source is removed from the queue before draining, so a failed pick-up is
            // not retried and the loop moves on to the next entry.
            this.infinite = false;
            this.sources.poll();
            if (WaterPumpLogic.drain(level, source)) {
                return true;
            }
        }

        return false;
    }

    private void rescan(class_3218 level, class_2338 pos) {
        this.sources.clear();
        // The new scan replaces the queue in its sorted order, and the infinite flag is taken from
        // the first entry only.
        this.sources.addAll(WaterPumpLogic.scan(level, pos.method_10074()));
        this.infinite = !this.sources.isEmpty() && WaterPumpLogic.isInfinite(level, this.sources.peek());
        // Set whether or not anything was found, which spaces out repeated empty scans.
        this.nextScan = level.method_8510() + RESCAN_DELAY;
    }

    @Override
    protected void tickDisabled(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        this.progress = 0;
    }

    @Override
    public int readoutA() {
        // -1 marks an infinite source. Otherwise this is the queue size, which can include entries
        // that pumpOnce will drop as stale when it reaches them.
        return this.infinite ? -1 : this.sources.size();
    }

    @Override
    public int readoutB() {
        // Ranges from 0 to TICKS_PER_BUCKET - 1 and gives the fill progress toward the next
        // bucket.
        return this.progress;
    }

    @Override
    public @Nullable MachineMenu<? extends MachineBlockEntity> createMenu(int syncId, class_1661 inventory, class_1657 player) {
        return new WaterMachineMenu<>(GCMenuTypes.WATER_PUMP, syncId, player, this);
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 lookup) {
        super.method_11007(tag, lookup);
        // The source queue is not persisted: it is recomputed
        // from the world on the first scan after load.
        tag.method_10569("progress", this.progress);
    }

    @Override
    public void method_11014(class_2487 tag, class_7225.class_7874 lookup) {
        super.method_11014(tag, lookup);
        // Clamped so the value read from the tag always lies inside one cycle. Clearing the queue
        // and zeroing nextScan makes the first working tick afterwards rescan at once.
        this.progress = Math.clamp(tag.method_10550("progress"), 0, TICKS_PER_BUCKET - 1);
        this.sources.clear();
        this.nextScan = 0L;
    }
}

/*
 * Turns condensate items into fluid in a tank plus a chance of a crystal byproduct, spending
 * energy for a fixed number of ticks per item. Each tick checks, in order, that there is input,
 * that the tank and a byproduct slot have room, and that the buffer holds a full tick of energy;
 * only then does progress advance. progress is the only cross-tick state. It is saved under
 * "Progress", cleared when the input empties, and held while output or energy blocks the work.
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
import dev.galacticraft.mod.content.block.jupiter.JupiterAnimated;
import dev.galacticraft.mod.content.block.jupiter.JupiterMachineStatuses;
import dev.galacticraft.mod.content.block.jupiter.JupiterReadout;
import dev.galacticraft.mod.content.item.jupiter.JupiterItems;
import dev.galacticraft.mod.screen.GCMenuTypes;
import dev.galacticraft.mod.screen.jupiter.JupiterMachineMenu;
import dev.galacticraft.mod.util.FluidUtil;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_1792;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3612;
import net.minecraft.class_3695;
import net.minecraft.class_7225;
import net.minecraft.class_9326;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The Condensate Separator <i>(Jupiter)</i> — breaks
 * {@link JupiterItems#CLOUD_CONDENSATE cloud condensate} into water and the
 * occasional {@link JupiterItems#HYDROSULFIDE_CRYSTAL hydrosulfide crystal}.
 * Charged condensate yields more water and a crystal more often, and puts
 * {@link #CHARGE_REFUND} energy into the buffer as it breaks.
 */
public class CondensateSeparatorBlockEntity extends MachineBlockEntity implements JupiterReadout, JupiterAnimated {
    /**
     * Item indices follow the builder order in SPEC: charge 0, input 1, outputs 2 and 3, with
     * OUTPUT_SLOTS marking the first output; WATER_TANK indexes the separate fluid storage.
     */
    public static final int CHARGE_SLOT = 0;
    public static final int INPUT_SLOT = 1;
    public static final int OUTPUT_SLOTS = 2;
    public static final int WATER_TANK = 0;

    /** Ticks to process one condensate. */
    public static final int PROCESS_TICKS = 100;
    /** Energy drawn per tick while separating. */
    public static final int ENERGY_PER_TICK = 25;
    /** Energy refunded into the buffer when charged condensate breaks down. */
    public static final int CHARGE_REFUND = 2000;

    /**
     * Energy rate limits are 2 × ENERGY_PER_TICK = 50 and 0. The 8-bucket tank takes only the
     * fluid named in its filter, the same fluid tick inserts.
     */
    private static final StorageSpec SPEC = StorageSpec.of(
            MachineItemStorage.spec(
                    ItemResourceSlot.builder(TransferType.TRANSFER)
                            .pos(8, 62)
                            .capacity(1)
                            .filter(ResourceFilters.CAN_EXTRACT_ENERGY)
                            .icon(Pair.of(class_1723.field_21668, Constant.SlotSprite.ENERGY)),
                    ItemResourceSlot.builder(TransferType.INPUT)
                            .pos(40, 26)
                            .filter((class_1792 item, class_9326 components) ->
                                    item == JupiterItems.CLOUD_CONDENSATE || item == JupiterItems.CHARGED_CONDENSATE),
                    ItemResourceSlot.builder(TransferType.OUTPUT)
                            .pos(96, 17),
                    ItemResourceSlot.builder(TransferType.OUTPUT)
                            .pos(96, 39)
            ),
            MachineEnergyStorage.spec(Galacticraft.CONFIG.machineEnergyStorageSize(),
                    2L * ENERGY_PER_TICK, 0),
            MachineFluidStorage.spec(
                    FluidResourceSlot.builder(TransferType.STRICT_OUTPUT)
                            .pos(152, 17)
                            .capacity(FluidUtil.bucketsToDroplets(8))
                            .filter(ResourceFilters.ofResource(class_3612.field_15910))
            )
    );

    private final FluidSource fluidSource = new FluidSource(this);
    /**
     * Ticks of work done on the current item, from 0 to PROCESS_TICKS − 1 between ticks.
     */
    private int progress;

    public CondensateSeparatorBlockEntity(class_2338 pos, class_2680 state) {
        super(GCBlockEntityTypes.CONDENSATE_SEPARATOR, pos, state, SPEC);
    }

    @Override
    protected void tickConstant(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        super.tickConstant(level, pos, state, profiler);
        this.chargeFromSlot(CHARGE_SLOT);
    }

    @Override
    protected @NotNull MachineStatus tick(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        // Spreading runs before the input check, so the tank drains to neighbours even with no
        // condensate loaded.
        this.fluidSource.trySpreadFluids(level, pos, state);

        ItemResourceSlot input = this.itemStorage().slot(INPUT_SLOT);
        if (input.isEmpty()) {
            // Resetting here means a partly worked item that is removed gives no credit to the
            // next one.
            this.progress = 0;
            return JupiterMachineStatuses.NO_CONDENSATE;
        }

        // Only the exact charged item counts; anything else the input filter admits takes the
        // plain path.
        boolean charged = input.getResource() == JupiterItems.CHARGED_CONDENSATE;
        // Plain condensate gives a quarter bucket and charged gives half, so the 8-bucket tank
        // fits 32 plain or 16 charged results.
        long water = FluidUtil.bucketsToDroplets(1) / (charged ? 2 : 4);
        FluidResourceSlot tank = this.fluidStorage().slot(WATER_TANK);
        // A free byproduct slot is required on every tick, even though a crystal only drops by
        // chance, so two full output slots stop the machine.
        int crystal = this.byproductSlot(JupiterItems.HYDROSULFIDE_CRYSTAL);
        // Room for the full water amount is checked every tick, which is why the insert on
        // completion needs no check of its own; progress is kept while stalled.
        if (!tank.canInsert(class_3612.field_15910, water) || crystal < 0) return JupiterMachineStatuses.OUTPUT_FULL;
        if (!this.energyStorage().canExtract(ENERGY_PER_TICK)) return MachineStatuses.NOT_ENOUGH_ENERGY;

        this.energyStorage().extract(ENERGY_PER_TICK);
        // Pre-increment makes the 100th paid tick finish the item, so one item costs 100 × 25 =
        // 2500 energy. A charged item refunds 2000, netting 500.
        if (++this.progress >= PROCESS_TICKS) {
            this.progress = 0;
            input.consume(1);
            tank.insert(class_3612.field_15910, water);
            // A random float from the level's random source decides the drop: below 0.5 for
            // charged and 0.25 for plain, about one crystal per two or four items.
            if (level.field_9229.method_43057() < (charged ? 0.5F : 0.25F)) {
                this.itemStorage().slot(crystal).insert(JupiterItems.HYDROSULFIDE_CRYSTAL, 1);
            }
            if (charged) this.energyStorage().insert(CHARGE_REFUND);
        }
        return JupiterMachineStatuses.SEPARATING;
    }

    /** The first byproduct slot that can take one more of {@code item}, or {@code -1}. */
    private int byproductSlot(class_1792 item) {
        // Scans slots 2 and 3, the two output slots.
        for (int i = OUTPUT_SLOTS; i < OUTPUT_SLOTS + 2; i++) {
            if (this.itemStorage().slot(i).canInsert(item, 1)) return i;
        }
        return -1;
    }

    @Override
    public List<Integer> readout() {
        // Current progress then its maximum, e.g. 50 and 100 for a half-done item.
        return List.of(this.progress, PROCESS_TICKS);
    }

    @Override
    public boolean isAnimating() {
        return MachineBlock.isActive(this.method_11010());
    }

    @Override
    protected void method_11007(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11007(tag, registries);
        // Keeps in-progress work across save and load; the key must match the one read below.
        tag.method_10569("Progress", this.progress);
    }

    @Override
    public void method_11014(class_2487 tag, class_7225.class_7874 registries) {
        super.method_11014(tag, registries);
        this.progress = tag.method_10550("Progress");
    }

    @Override
    public @Nullable MachineMenu<? extends MachineBlockEntity> createMenu(int syncId, class_1661 inv, class_1657 player) {
        return new JupiterMachineMenu<>(GCMenuTypes.CONDENSATE_SEPARATOR, syncId, player, this);
    }
}

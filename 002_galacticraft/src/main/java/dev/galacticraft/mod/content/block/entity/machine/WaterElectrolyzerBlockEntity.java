/*
 * Splits water into oxygen and hydrogen at a fixed 1:1:2 ratio of water taken, oxygen made and
 * hydrogen made. canProcess, doLiquefaction, workingStatus and blockedStatus override hooks of
 * GasProcessingBlockEntity: the first gates work on tank levels, the second moves the fluid, and
 * the last two pick the status shown. tickConstant also pulls water in from an item slot and
 * passes each gas tank, with its own item slot, to drainOrVent. The slot and tank index constants
 * must match the order of the specs inside SPEC.
 */
package dev.galacticraft.mod.content.block.entity.machine;

import dev.galacticraft.api.gas.Gases;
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
import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.content.GCBlockEntityTypes;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.machine.GCMachineStatuses;
import dev.galacticraft.mod.screen.GCMenuTypes;
import dev.galacticraft.mod.screen.GasProcessingMenu;
import dev.galacticraft.mod.util.FluidUtil;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_3695;

public class WaterElectrolyzerBlockEntity extends GasProcessingBlockEntity {
    /**
     * Item slot indices follow the order of the slot specs given to MachineItemStorage.spec in
     * SPEC, so reordering one side breaks the other.
     */
    public static final int CHARGE_SLOT = 0;
    public static final int WATER_INPUT_SLOT = 1;
    public static final int OXYGEN_OUTPUT_SLOT = 2;
    public static final int HYDROGEN_OUTPUT_SLOT = 3;

    /**
     * Tank indices follow the order of the MachineFluidStorage.spec entries. Water holds 4
     * buckets, oxygen 2 and hydrogen 4, so hydrogen has twice oxygen's room, matching its doubled
     * output.
     */
    public static final int WATER_TANK = 0;
    public static final int OXYGEN_TANK = 1;
    public static final int HYDROGEN_TANK = 2;

    public static final long ENERGY_PER_TICK = 50L;
    /**
     * Cap on water consumed per doLiquefaction call; oxygen output is capped at the same amount
     * and hydrogen at twice it.
     */
    public static final long WATER_PER_CYCLE = 10L * MILLIBUCKET;

    private static final StorageSpec SPEC = StorageSpec.of(
            MachineItemStorage.spec(
                    ItemResourceSlot.builder(TransferType.TRANSFER)
                            .pos(34, 50).capacity(1).filter(ResourceFilters.CAN_EXTRACT_ENERGY),
                    ItemResourceSlot.builder(TransferType.PROCESSING)
                            .pos(7, 7).capacity(1).filter(ResourceFilters.canExtractFluid(class_3612.field_15910)),
                    outputSlot(132, Gases.OXYGEN),
                    outputSlot(153, Gases.HYDROGEN)
            ),
            MachineEnergyStorage.spec(Galacticraft.CONFIG.machineEnergyStorageSize(), 100, 0),
            MachineFluidStorage.spec(
                    FluidResourceSlot.builder(TransferType.INPUT)
                            .pos(7, 28).height(38)
                            .unmarked().capacity(FluidUtil.bucketsToDroplets(4))
                            .filter(ResourceFilters.ofResource(class_3612.field_15910)),
                    FluidResourceSlot.builder(TransferType.OUTPUT)
                            .pos(132, 28).height(38)
                            .unmarked().capacity(FluidUtil.bucketsToDroplets(2))
                            .filter(ResourceFilters.ofResource(Gases.OXYGEN)),
                    FluidResourceSlot.builder(TransferType.OUTPUT)
                            .pos(153, 28).height(38)
                            .unmarked().capacity(FluidUtil.bucketsToDroplets(4))
                            .filter(ResourceFilters.ofResource(Gases.HYDROGEN))
            )
    );

    /**
     * Builds a gas output item slot at the given x on the top row. It accepts the atmospheric
     * valve item or any item that can take the given gas.
     */
    private static ItemResourceSlot.Spec outputSlot(int x, class_3611 gas) {
        return ItemResourceSlot.builder(TransferType.PROCESSING)
                .pos(x, 7).capacity(1)
                .filter((item, components) -> item == GCItems.ATMOSPHERIC_VALVE || ResourceFilters.canInsertFluid(gas).test(item, components));
    }

    public WaterElectrolyzerBlockEntity(class_2338 pos, class_2680 state) {
        super(GCBlockEntityTypes.WATER_ELECTROLYZER, pos, state, SPEC, ENERGY_PER_TICK, 10);
    }

    @Override
    protected void tickConstant(class_3218 level, class_2338 pos, class_2680 state, class_3695 profiler) {
        super.tickConstant(level, pos, state, profiler);
        // Water is pulled into WATER_TANK first, then the oxygen tank and slot are handled before
        // the hydrogen pair.
        this.takeFluidFromSlot(WATER_INPUT_SLOT, WATER_TANK, class_3612.field_15910);
        this.drainOrVent(OXYGEN_OUTPUT_SLOT, OXYGEN_TANK);
        this.drainOrVent(HYDROGEN_OUTPUT_SLOT, HYDROGEN_TANK);
    }

    @Override
    public boolean canProcess() {
        // Only emptiness and fullness are checked here, not whether a whole cycle fits;
        // doLiquefaction scales the amount down to whatever fits.
        return !this.isManuallyDisabled()
                && !this.fluidStorage().slot(WATER_TANK).isEmpty()
                && !this.fluidStorage().slot(OXYGEN_TANK).isFull()
                && !this.fluidStorage().slot(HYDROGEN_TANK).isFull();
    }

    @Override
    public void doLiquefaction() {
        FluidResourceSlot water = this.fluidStorage().slot(WATER_TANK);
        FluidResourceSlot oxygen = this.fluidStorage().slot(OXYGEN_TANK);
        FluidResourceSlot hydrogen = this.fluidStorage().slot(HYDROGEN_TANK);

        // Every limit is expressed in water units: the water available, the oxygen room, and the
        // hydrogen room halved because each unit of water yields two of hydrogen. Example: with 5
        // water units stored, room for 10 oxygen and room for 7 hydrogen, cycles = min(5, 10, 3) =
        // 3. Integer halving drops the odd hydrogen unit, and one free hydrogen unit gives 0
        // cycles.
        long cycles = Math.min(
                Math.min(water.getAmount(), WATER_PER_CYCLE),
                Math.min(
                        oxygen.tryInsert(Gases.OXYGEN, WATER_PER_CYCLE),
                        hydrogen.tryInsert(Gases.HYDROGEN, 2 * WATER_PER_CYCLE) / 2
                )
        );
        // When any limit is zero the tanks are left untouched. Otherwise the extract and both
        // inserts use the same cycles value, so every amount moved keeps the 1:1:2 ratio.
        if (cycles > 0) {
            water.extract(class_3612.field_15910, cycles);
            oxygen.insert(Gases.OXYGEN, cycles);
            hydrogen.insert(Gases.HYDROGEN, 2 * cycles);
            this.method_5431();
        }
    }

    @Override
    protected MachineStatus workingStatus() {
        return GCMachineStatuses.ELECTROLYZING;
    }

    @Override
    protected MachineStatus blockedStatus() {
        // Water is checked first, so an empty water tank is reported even if an output tank is
        // also full. Every other case is reported as full output.
        if (this.fluidStorage().slot(WATER_TANK).isEmpty()) {
            return GCMachineStatuses.NOT_ENOUGH_WATER;
        }
        return MachineStatuses.OUTPUT_FULL;
    }

    @Override
    public MachineMenu<?> createMenu(int syncId, class_1661 inventory, class_1657 player) {
        return new GasProcessingMenu<>(GCMenuTypes.WATER_ELECTROLYZER, syncId, player, this);
    }
}

/*
 * Works as an energy buffer. Each constant tick charges storage from the item in slot 0 and then
 * charges the item in slot 1. Each regular tick hands stored energy to neighbors through
 * energySource. Both the status and the single readout value are computed from the stored amount.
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
import dev.galacticraft.machinelib.api.util.EnergySource;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.Galacticraft;
import dev.galacticraft.mod.content.GCBlockEntityTypes;
import dev.galacticraft.mod.content.block.jupiter.JupiterAnimated;
import dev.galacticraft.mod.content.block.jupiter.JupiterMachineStatuses;
import dev.galacticraft.mod.content.block.jupiter.JupiterReadout;
import dev.galacticraft.mod.screen.GCMenuTypes;
import dev.galacticraft.mod.screen.jupiter.JupiterMachineMenu;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1723;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3695;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The storm capacitor — an energy buffer: it charges from the item in its
 * first slot, drains into the item in its second, and pushes stored energy
 * out to neighbors through {@link EnergySource}. Idle while empty, storing
 * otherwise.
 */
public class StormCapacitorBlockEntity extends MachineBlockEntity implements JupiterReadout, JupiterAnimated {
    /**
     * Slot whose item feeds the buffer; its filter admits only items that energy can be extracted
     * from.
     */
    public static final int CHARGE_SELF_SLOT = 0;
    /**
     * Slot whose item is charged from the buffer; its filter admits only items that can take
     * energy in.
     */
    public static final int CHARGE_ITEM_SLOT = 1;

    /**
     * Both slots use PROCESSING transfer and hold one item. Storage is four times the configured
     * energy storage module size, and the second energy argument is a fiftieth of one module. With
     * a module size of 1,000,000, these are 4,000,000 and 20,000.
     */
    private static final StorageSpec SPEC = StorageSpec.of(
            MachineItemStorage.spec(
                    ItemResourceSlot.builder(TransferType.PROCESSING).pos(102, 48).capacity(1)
                            .filter(ResourceFilters.CAN_EXTRACT_ENERGY)
                            .icon(Pair.of(class_1723.field_21668, Constant.SlotSprite.ENERGY)),
                    ItemResourceSlot.builder(TransferType.PROCESSING).pos(102, 24).capacity(1)
                            .filter(ResourceFilters.CAN_INSERT_ENERGY)
                            .icon(Pair.of(class_1723.field_21668, Constant.SlotSprite.ENERGY))),
            MachineEnergyStorage.spec(Galacticraft.CONFIG.energyStorageModuleStorageSize() * 4L,
                    Galacticraft.CONFIG.energyStorageModuleStorageSize() / 50L));

    /**
     * Pushes stored energy to neighboring blocks; trySpreadEnergy is given this block's level,
     * position and state.
     */
    private final EnergySource energySource = new EnergySource(this);

    public StormCapacitorBlockEntity(class_2338 pos, class_2680 state) {
        super(GCBlockEntityTypes.STORM_CAPACITOR, pos, state, SPEC);
    }

    @Override
    protected void tickConstant(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        super.tickConstant(level, pos, state, profiler);
        // Intake runs before output, so energy charged in from slot 0 this tick is already
        // available to slot 1.
        chargeFromSlot(CHARGE_SELF_SLOT);
        drainPowerToSlot(CHARGE_ITEM_SLOT);
    }

    @Override
    protected @NotNull MachineStatus tick(@NotNull class_3218 level, @NotNull class_2338 pos, @NotNull class_2680 state, @NotNull class_3695 profiler) {
        // Spreading runs before the status check, so a buffer emptied by this push reports IDLE on
        // the same tick.
        this.energySource.trySpreadEnergy(level, pos, state);
        return this.energyStorage().isEmpty() ? MachineStatuses.IDLE : JupiterMachineStatuses.STORING;
    }

    // ---- readout: index 0 = charge percent ----

    @Override
    public List<Integer> readout() {
        // Charge as a whole percent, computed in long arithmetic and truncated: 2,999 of 4,000
        // gives 74. Math.max keeps a zero capacity from dividing by zero.
        return List.of((int) (this.energyStorage().getAmount() * 100 / Math.max(1, this.energyStorage().getCapacity())));
    }

    @Override
    public boolean isAnimating() {
        return MachineBlock.isActive(this.method_11010());
    }

    @Override
    public @Nullable MachineMenu<? extends MachineBlockEntity> createMenu(int syncId, class_1661 inv, class_1657 player) {
        return new JupiterMachineMenu<>(GCMenuTypes.STORM_CAPACITOR, syncId, player, this);
    }
}

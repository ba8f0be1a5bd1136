// Stand-in for the machine library's MachineBlockEntity, not the real one: a block entity with the
// item, energy and fluid storage of its spec, the maker of its menu, ticked constantly and then, unless disabled, for its work,
// keeping the status that the work returns. Charging from a slot takes the energy that its item
// holds (MLDataComponents.AMOUNT; an unbounded amount, Long.MAX_VALUE, is never drawn down); no item
// says how much it can take, so draining into a slot moves none. An item holds a fluid in its fluid
// storage (Fabric's FluidStorage.ITEM); buckets, whose storages are Fabric's own, hold water.
package dev.galacticraft.machinelib.api.block.entity;

import dev.galacticraft.machinelib.api.component.MLDataComponents;
import dev.galacticraft.machinelib.api.machine.MachineState;
import dev.galacticraft.machinelib.api.machine.MachineStatus;
import dev.galacticraft.machinelib.api.machine.RedstoneMode;
import dev.galacticraft.machinelib.api.menu.MachineMenu;
import dev.galacticraft.machinelib.api.storage.MachineEnergyStorage;
import dev.galacticraft.machinelib.api.storage.MachineFluidStorage;
import dev.galacticraft.machinelib.api.storage.MachineItemStorage;
import dev.galacticraft.machinelib.api.storage.StorageSpec;
import dev.galacticraft.machinelib.api.storage.slot.FluidResourceSlot;
import dev.galacticraft.machinelib.api.storage.slot.ItemResourceSlot;

import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_3695;
import net.minecraft.class_3908;

public abstract class MachineBlockEntity extends class_2586 implements class_3908 {
    private static final long BUCKET = 81_000L;
    private final MachineItemStorage itemStorage;
    private final MachineEnergyStorage energyStorage;
    private final MachineFluidStorage fluidStorage;
    private boolean disabled;
    private MachineStatus status;

    protected MachineBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state, StorageSpec spec) {
        super(type, pos, state);
        this.itemStorage = spec.createItemStorage();
        this.energyStorage = spec.createEnergyStorage();
        this.fluidStorage = spec.createFluidStorage();
    }

    public MachineFluidStorage fluidStorage() {
        return this.fluidStorage;
    }

    public MachineItemStorage itemStorage() {
        return this.itemStorage;
    }

    public MachineEnergyStorage energyStorage() {
        return this.energyStorage;
    }

    public SecuritySettings getSecurity() {
        return SecuritySettings.NONE;
    }

    public MachineStatus getStatus() {
        return this.status;
    }

    public MachineState getState() {
        return new MachineState(this);
    }

    /** The stand-in keeps no redstone setting: every machine ignores redstone. */
    public RedstoneMode getRedstoneMode() {
        return RedstoneMode.IGNORE;
    }

    /** Whether the last status is one of working. */
    public boolean isActive() {
        return this.status != null && this.status.type() == MachineStatus.Type.WORKING;
    }

    public boolean isDisabled() {
        return this.disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /** One server tick of the machine, as its block's ticker runs it. */
    public void tickBase(class_3218 level, class_2338 pos, class_2680 state, class_3695 profiler) {
        this.tickConstant(level, pos, state, profiler);
        if (this.isDisabled()) {
            this.tickDisabled(level, pos, state, profiler);
        } else {
            this.status = this.tick(level, pos, state, profiler);
        }
    }

    protected void tickConstant(class_3218 level, class_2338 pos, class_2680 state, class_3695 profiler) {
    }

    protected abstract MachineStatus tick(class_3218 level, class_2338 pos, class_2680 state, class_3695 profiler);

    protected void tickDisabled(class_3218 level, class_2338 pos, class_2680 state, class_3695 profiler) {
    }

    /** Charges the machine from the energy of the item in the slot, at most its input rate a tick. */
    protected void chargeFromSlot(int slot) {
        class_1799 stack = this.itemStorage.slot(slot).stack();
        Long held = stack.method_57824(MLDataComponents.AMOUNT.get());
        if (held == null) return;
        long moved = this.energyStorage.insert(Math.min(held, this.energyStorage.maxInsert()));
        if (held != Long.MAX_VALUE) stack.method_57379(MLDataComponents.AMOUNT.get(), held - moved);
    }

    protected void drainPowerToSlot(int slot) {
    }

    /** Fills the item in the slot from the tank, as much as its fluid storage takes; an empty bucket takes a bucket of water. */
    protected void drainFluidToSlot(int slot, int tank) {
        ItemResourceSlot item = this.itemStorage.slot(slot);
        FluidResourceSlot fluid = this.fluidStorage.slot(tank);
        if (item.getResource() == class_1802.field_8550 && fluid.getResource() == class_3612.field_15910 && fluid.getAmount() >= BUCKET) {
            fluid.extract(BUCKET);
            item.set(new class_1799(class_1802.field_8705));
        }
        Storage<FluidVariant> storage = item.find(FluidStorage.ITEM);
        if (storage == null || fluid.isEmpty()) return;
        try (Transaction transaction = Transaction.openOuter()) {
            fluid.extract(storage.insert(FluidVariant.of(fluid.getResource()), fluid.getAmount(), transaction));
            transaction.commit();
        }
    }

    /** Empties the fluid asked for from the item in the slot into the tank, as much as fits; a water bucket gives a bucket of water. */
    protected void takeFluidFromSlot(int slot, int tank, class_3611 fluid) {
        ItemResourceSlot item = this.itemStorage.slot(slot);
        FluidResourceSlot into = this.fluidStorage.slot(tank);
        if (fluid == class_3612.field_15910 && item.getResource() == class_1802.field_8705 && into.tryInsert(fluid, BUCKET) == BUCKET) {
            into.insert(fluid, BUCKET);
            item.set(new class_1799(class_1802.field_8550));
        }
        Storage<FluidVariant> storage = item.find(FluidStorage.ITEM);
        if (storage == null) return;
        try (Transaction transaction = Transaction.openOuter()) {
            into.insert(fluid, storage.extract(FluidVariant.of(fluid), into.tryInsert(fluid, Long.MAX_VALUE), transaction));
            transaction.commit();
        }
    }

    public abstract MachineMenu<? extends MachineBlockEntity> createMenu(int syncId, class_1661 inventory, class_1657 player);

    /** getDisplayName: its block's name, the title of its menu. */
    @Override
    public class_2561 method_5476() {
        return method_11010().method_26204().method_9518();
    }
}

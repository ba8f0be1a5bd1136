// Stand-in for the machine library's NeoForge side, not the real one, holding only what the mod calls: the library's own NeoForge mod,
// which registers for each machine block entity the energy capability over its energy storage and
// the fluid handler over its tanks. A unit of a fluid handler is a thousandth of a bucket, 81 of the
// library's droplets; a tank takes fluid in unless it is an output, and gives it out unless it is an
// input.
package dev.galacticraft.machinelib.neoforge;

import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.machinelib.api.storage.MachineEnergyStorage;
import dev.galacticraft.machinelib.api.storage.MachineFluidStorage;
import dev.galacticraft.machinelib.api.storage.slot.FluidResourceSlot;
import dev.galacticraft.machinelib.api.transfer.TransferType;

import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_7923;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandler;

@Mod("machinelib")
public final class MachineLibNeoForge {
    private static final long DROPLETS = 81;

    public MachineLibNeoForge(IEventBus modBus) {
        modBus.addListener(MachineLibNeoForge::registerCapabilities);
    }

    static void registerCapabilities(RegisterCapabilitiesEvent event) {
        for (class_2591<?> type : class_7923.field_41181) register(event, type);
    }

    private static <E extends class_2586> void register(RegisterCapabilitiesEvent event, class_2591<E> type) {
        event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, type, (blockEntity, side) -> blockEntity instanceof MachineBlockEntity machine ? new Energy(machine.energyStorage()) : null);
        event.registerBlockEntity(Capabilities.FluidHandler.BLOCK, type, (blockEntity, side) ->
                blockEntity instanceof MachineBlockEntity machine && machine.fluidStorage().size() > 0 ? new Fluids(machine.fluidStorage()) : null);
    }

    private static int clamp(long amount) {
        return (int) Math.min(amount, Integer.MAX_VALUE);
    }

    private record Energy(MachineEnergyStorage storage) implements IEnergyStorage {
        @Override
        public int receiveEnergy(int toReceive, boolean simulate) {
            long taken = Math.min(Math.min(toReceive, this.storage.maxInsert()), this.storage.getCapacity() - this.storage.getAmount());
            return clamp(simulate ? taken : this.storage.insert(taken));
        }

        @Override
        public int extractEnergy(int toExtract, boolean simulate) {
            long given = Math.min(Math.min(toExtract, this.storage.maxExtract()), this.storage.getAmount());
            return clamp(simulate ? given : this.storage.extract(given));
        }

        @Override
        public int getEnergyStored() {
            return clamp(this.storage.getAmount());
        }

        @Override
        public int getMaxEnergyStored() {
            return clamp(this.storage.getCapacity());
        }

        @Override
        public boolean canExtract() {
            return this.storage.maxExtract() > 0;
        }

        @Override
        public boolean canReceive() {
            return this.storage.maxInsert() > 0;
        }
    }

    private record Fluids(MachineFluidStorage tanks) implements IFluidHandler {
        @Override
        public int getTanks() {
            return this.tanks.size();
        }

        @Override
        public FluidStack getFluidInTank(int tank) {
            FluidResourceSlot slot = this.tanks.slot(tank);
            return slot.isEmpty() ? FluidStack.EMPTY : new FluidStack(slot.getResource(), clamp(slot.getAmount() / DROPLETS));
        }

        @Override
        public int getTankCapacity(int tank) {
            return clamp(this.tanks.slot(tank).getCapacity() / DROPLETS);
        }

        @Override
        public boolean isFluidValid(int tank, FluidStack stack) {
            return this.tanks.slot(tank).accepts(stack.getFluid());
        }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            long left = resource.getAmount();
            for (int i = 0; i < this.tanks.size() && left > 0; i++) {
                FluidResourceSlot slot = this.tanks.slot(i);
                if (slot.transferType() == TransferType.OUTPUT || slot.transferType() == TransferType.STRICT_OUTPUT) continue;
                long fits = slot.tryInsert(resource.getFluid(), left * DROPLETS) / DROPLETS;
                if (action == FluidAction.EXECUTE) slot.insert(resource.getFluid(), fits * DROPLETS);
                left -= fits;
            }
            return clamp(resource.getAmount() - left);
        }

        @Override
        public FluidStack drain(FluidStack resource, FluidAction action) {
            long left = resource.getAmount();
            for (int i = 0; i < this.tanks.size() && left > 0; i++) {
                FluidResourceSlot slot = this.tanks.slot(i);
                if (slot.transferType() == TransferType.INPUT || slot.getResource() != resource.getFluid()) continue;
                long taken = Math.min(left, slot.getAmount() / DROPLETS);
                if (action == FluidAction.EXECUTE) slot.extract(resource.getFluid(), taken * DROPLETS);
                left -= taken;
            }
            return resource.copyWithAmount(clamp(resource.getAmount() - left));
        }

        /** Drains the fluid of the first tank that gives any. */
        @Override
        public FluidStack drain(int maxDrain, FluidAction action) {
            for (int i = 0; i < this.tanks.size(); i++) {
                FluidResourceSlot slot = this.tanks.slot(i);
                if (slot.transferType() != TransferType.INPUT && !slot.isEmpty()) return drain(new FluidStack(slot.getResource(), maxDrain), action);
            }
            return FluidStack.EMPTY;
        }
    }
}

// Stand-in for the machine library's FluidSource, not the real one: a machine giving the fluid of
// its output tanks to the input tanks of the machines beside it that take that fluid.
package dev.galacticraft.machinelib.api.util;

import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.machinelib.api.storage.MachineFluidStorage;
import dev.galacticraft.machinelib.api.storage.slot.FluidResourceSlot;
import dev.galacticraft.machinelib.api.transfer.TransferType;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class FluidSource {
    private final MachineBlockEntity machine;

    public FluidSource(MachineBlockEntity machine) {
        this.machine = machine;
    }

    public void trySpreadFluids(class_3218 level, class_2338 pos, class_2680 state) {
        MachineFluidStorage own = this.machine.fluidStorage();
        for (class_2350 direction : class_2350.values()) {
            if (!(level.method_8321(pos.method_10093(direction)) instanceof MachineBlockEntity neighbour)) continue;
            MachineFluidStorage other = neighbour.fluidStorage();
            for (int i = 0; i < own.size(); i++) {
                FluidResourceSlot from = own.slot(i);
                if (from.isEmpty() || from.transferType() == TransferType.INPUT) continue;
                for (int j = 0; j < other.size() && !from.isEmpty(); j++) {
                    FluidResourceSlot to = other.slot(j);
                    if (to.transferType() != TransferType.INPUT && to.transferType() != TransferType.TRANSFER) continue;
                    from.extract(to.insert(from.getResource(), from.getAmount()));
                }
            }
        }
    }
}

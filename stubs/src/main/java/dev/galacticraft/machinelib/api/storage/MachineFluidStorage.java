// Stand-in for the machine library's MachineFluidStorage, not the real one: a machine's tanks, in
// the order of their specs.
package dev.galacticraft.machinelib.api.storage;

import dev.galacticraft.machinelib.api.storage.slot.FluidResourceSlot;

import java.util.Arrays;
import java.util.List;

public class MachineFluidStorage {
    private final List<FluidResourceSlot> slots;

    MachineFluidStorage(List<FluidResourceSlot> slots) {
        this.slots = slots;
    }

    public static Spec spec(FluidResourceSlot.Spec... slots) {
        return new Spec(slots);
    }

    public FluidResourceSlot slot(int index) {
        return this.slots.get(index);
    }

    public int size() {
        return this.slots.size();
    }

    public record Spec(FluidResourceSlot.Spec[] slots) {
        MachineFluidStorage create() {
            return new MachineFluidStorage(Arrays.stream(this.slots).map(FluidResourceSlot.Spec::create).toList());
        }
    }
}

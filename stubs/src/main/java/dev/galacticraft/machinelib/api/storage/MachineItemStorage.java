// Stand-in for the machine library's MachineItemStorage, not the real one: a machine's item slots,
// in the order of their specs.
package dev.galacticraft.machinelib.api.storage;

import dev.galacticraft.machinelib.api.storage.slot.ItemResourceSlot;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MachineItemStorage {
    private final List<ItemResourceSlot> slots;

    MachineItemStorage(List<ItemResourceSlot> slots) {
        this.slots = slots;
    }

    public static Spec spec(ItemResourceSlot.Spec... slots) {
        return new Spec(slots);
    }

    public static Builder builder() {
        return new Builder();
    }

    public int size() {
        return this.slots.size();
    }

    public ItemResourceSlot slot(int index) {
        return this.slots.get(index);
    }

    /** The slots' specs, added one by one. */
    public static final class Builder {
        private final List<ItemResourceSlot.Spec> slots = new ArrayList<>();

        public Builder add(ItemResourceSlot.Spec slot) {
            this.slots.add(slot);
            return this;
        }

        Spec build() {
            return new Spec(this.slots.toArray(ItemResourceSlot.Spec[]::new));
        }
    }

    public record Spec(ItemResourceSlot.Spec[] slots) {
        MachineItemStorage create() {
            return new MachineItemStorage(Arrays.stream(this.slots).map(ItemResourceSlot.Spec::create).toList());
        }
    }
}

// Stand-in for the machine library's StorageSpec, not the real one: the item and energy storage
// that each machine of a kind gets.
package dev.galacticraft.machinelib.api.storage;

public record StorageSpec(MachineItemStorage.Spec items, MachineEnergyStorage.Spec energy) {
    public static StorageSpec of(MachineItemStorage.Spec items, MachineEnergyStorage.Spec energy) {
        return new StorageSpec(items, energy);
    }

    public MachineItemStorage createItemStorage() {
        return this.items.create();
    }

    public MachineEnergyStorage createEnergyStorage() {
        return this.energy.create();
    }
}

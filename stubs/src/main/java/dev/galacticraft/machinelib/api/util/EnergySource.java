// Stand-in for the machine library's EnergySource, not the real one: a machine giving its energy to
// the machines beside it, at most its output rate a tick and each one's input rate.
package dev.galacticraft.machinelib.api.util;

import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.machinelib.api.storage.MachineEnergyStorage;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

public class EnergySource {
    private final MachineBlockEntity machine;

    public EnergySource(MachineBlockEntity machine) {
        this.machine = machine;
    }

    public void trySpreadEnergy(class_3218 level, class_2338 pos, class_2680 state) {
        MachineEnergyStorage own = this.machine.energyStorage();
        long budget = Math.min(own.maxExtract(), own.getAmount());
        for (class_2350 direction : class_2350.values()) {
            if (budget <= 0) return;
            if (level.method_8321(pos.method_10093(direction)) instanceof MachineBlockEntity neighbour) {
                long moved = neighbour.energyStorage().insert(Math.min(budget, neighbour.energyStorage().maxInsert()));
                own.extract(moved);
                budget -= moved;
            }
        }
    }
}

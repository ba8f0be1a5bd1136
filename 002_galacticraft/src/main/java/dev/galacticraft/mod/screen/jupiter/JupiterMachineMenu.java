/*
 * Generic machine menu that, besides the base machine data, syncs two lists from a machine
 * implementing JupiterReadout: integer readout values and text lines. The getters registered in
 * registerData read the lists from the machine, and the setters overwrite the public fields, which
 * callers read directly or through value().
 */
package dev.galacticraft.mod.screen.jupiter;

import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.machinelib.api.menu.MachineMenu;
import dev.galacticraft.machinelib.api.menu.MenuData;
import dev.galacticraft.mod.content.block.jupiter.JupiterReadout;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_3917;
import net.minecraft.class_9135;

import org.jetbrains.annotations.NotNull;

public class JupiterMachineMenu<T extends MachineBlockEntity> extends MachineMenu<T> {
    /**
     * Both start as empty immutable lists, so reads made before any data arrives see no entries
     * rather than null.
     */
    public List<Integer> readout = List.of();
    public List<String> lines = List.of();

    public JupiterMachineMenu(class_3917<? extends JupiterMachineMenu<T>> menuType, int syncId, class_1657 player, T machine) {
        super(menuType, syncId, player, machine);
    }

    public JupiterMachineMenu(class_3917<? extends JupiterMachineMenu<T>> menuType, int syncId, class_1661 playerInventory, class_2338 blockPos, int invX, int invY) {
        super(menuType, syncId, playerInventory, blockPos, invX, invY);
    }

    @Override
    public void registerData(@NotNull MenuData data) {
        super.registerData(data);
        // A machine that is not a JupiterReadout yields an empty list, so the client fields stay
        // empty instead of failing.
        data.register(class_9135.field_48550.method_56433(class_9135.method_56363()), () -> be instanceof JupiterReadout r ? r.readout() : List.of(), list -> readout = list);
        data.register(class_9135.field_48554.method_56433(class_9135.method_56363()), () -> be instanceof JupiterReadout r ? r.readoutLines() : List.of(), list -> lines = list);
    }

    /**
     * Indices past the synced list give 0, so with three readout values value(5) returns 0.
     */
    public int value(int i) {
        return i < this.readout.size() ? this.readout.get(i) : 0;
    }
}

package dev.galacticraft.mod.screen;

import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;
import dev.galacticraft.machinelib.api.menu.MachineMenu;
import dev.galacticraft.machinelib.api.menu.MenuData;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;

/**
 * Menu for machines that expose two integer readouts. These are synced after the base machine
 * data.
 */
public class WaterMachineMenu<M extends MachineBlockEntity & WaterMachineMenu.Readout> extends MachineMenu<M> {
    public int readoutA;
    public int readoutB;

    public WaterMachineMenu(MenuType<? extends MachineMenu<M>> type, int syncId, Player player, M blockEntity) {
        super(type, syncId, player, blockEntity);
    }

    public WaterMachineMenu(MenuType<? extends MachineMenu<M>> type, int syncId, Inventory playerInventory, BlockPos pos) {
        super(type, syncId, playerInventory, pos, 8, 84);
    }

    @Override
    public void registerData(MenuData data) {
        super.registerData(data);
        // Both sides register in the same order, readoutA first. Reordering these lines would swap
        // the values.
        data.registerInt(this.be::readoutA, value -> this.readoutA = value);
        data.registerInt(this.be::readoutB, value -> this.readoutB = value);
    }

    public interface Readout {
        int readoutA();

        int readoutB();
    }
}

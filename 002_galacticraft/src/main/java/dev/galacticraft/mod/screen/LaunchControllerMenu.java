/*
 * Menu for a launch controller that mirrors the block entity's settings into public client-side
 * fields and lets an editing player save new ones. registerData pairs each getter on the block
 * entity with a setter that writes the matching field here. configure applies a request to the
 * block entity, records the outcome in saveResult, then calls method_7623.
 */
package dev.galacticraft.mod.screen;

import dev.galacticraft.machinelib.api.menu.MachineMenu;
import dev.galacticraft.machinelib.api.menu.MenuData;
import dev.galacticraft.mod.content.block.entity.machine.LaunchControllerBlockEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_2338;

public class LaunchControllerMenu extends MachineMenu<LaunchControllerBlockEntity> {
    /**
     * Stays -1 until the first synced value arrives.
     */
    public int frequency = -1;
    public int destination = -1;
    public int options;
    public int condition;

    public boolean canEdit;
    public boolean frequencyValid;
    public boolean destinationValid;
    public boolean padConnected;

    /**
     * Holds 0 before any save, 1 after be.configure returns true, and -1 after it returns false;
     * it is registered last in registerData.
     */
    public int saveResult;

    public LaunchControllerMenu(int syncId, class_1661 inventory, class_2338 pos) {
        super(GCMenuTypes.LAUNCH_CONTROLLER, syncId, inventory, pos, 8, 127);
    }

    public LaunchControllerMenu(int syncId, class_1661 inventory, LaunchControllerBlockEntity controller) {
        super(GCMenuTypes.LAUNCH_CONTROLLER, syncId, inventory.field_7546, controller);
    }

    @Override
    public void registerData(MenuData data) {
        super.registerData(data);

        data.registerInt(be::getFrequency, value -> this.frequency = value);
        // The destination is hidden from players who cannot edit when option 8 is set
        data.registerInt(() -> {
            if (!be.canEdit(this.player) && be.hasOption(8)) {
                return -1;
            }
            return be.getDestination();
        }, value -> this.destination = value);

        data.registerInt(be::getOptions, value -> this.options = value);

        // Sent as the enum's ordinal, so the client field holds an index rather than the enum
        // itself.
        data.registerInt(() -> be.getCondition().ordinal(), value -> this.condition = value);
        data.registerBoolean(() -> be.canEdit(this.player), value -> this.canEdit = value);
        data.registerBoolean(be::hasValidFrequency, value -> this.frequencyValid = value);
        data.registerBoolean(be::hasValidDestination, value -> this.destinationValid = value);
        data.registerBoolean(() -> be.getConnectedPad() != null, value -> this.padConnected = value);

        data.registerInt(() -> saveResult, value -> this.saveResult = value);
    }

    @Override
    public void method_7623() {
        super.method_7623();
    }

    public void configure(class_1657 player, int frequency, int destination, int condition, int options) {
        // Returns without changes unless field_9236 is false, method_7597 accepts the player, the
        // player may edit, and the block entity at be's position is still this same object.
        if (player.method_37908().field_9236 || !this.method_7597(player) || !be.canEdit(player) || player.method_37908().method_8321(be.method_11016()) != this.be) return;
        this.saveResult = be.configure(frequency, destination, condition, options) ? 1 : -1;
        this.method_7623();
    }
}

package dev.galacticraft.mod.screen;

import dev.galacticraft.mod.content.entity.vehicle.ContainerVehicle;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1263;
import net.minecraft.class_1297;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/**
 * The inventory of a rocket, opened by one of its riders, or of a landed lander: its cargo slots,
 * nine a row, above the player's inventory.
 */
public class RocketMenu extends class_1703 {
    private final class_1297 vehicle;

    public <V extends class_1297 & ContainerVehicle> RocketMenu(int syncId, class_1661 playerInventory, class_1657 player, V vehicle) {
        super(GCMenuTypes.ROCKET, syncId);
        this.vehicle = vehicle;
        class_1263 cargo = vehicle.getVehicleInventory();
        for (int slot = 0; slot < cargo.method_5439(); slot++) {
            this.method_7621(new class_1735(cargo, slot, 8 + slot % 9 * 18, 18 + slot / 9 * 18));
        }
        int top = 32 + (cargo.method_5439() + 8) / 9 * 18;
        PlainMenu.inventorySlots(playerInventory, top).forEach(this::method_7621);
    }

    public class_1297 vehicle() {
        return this.vehicle;
    }

    /** quickMoveStack: a cargo slot's stack into the player's inventory, or the inventory's into the cargo slots. */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        class_1799 stack = slot.method_7677();
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 original = stack.method_7972();
        int cargo = this.field_7761.size() - 36;
        if (!(index < cargo ? this.method_7616(stack, cargo, this.field_7761.size(), true) : this.method_7616(stack, 0, cargo, false))) return class_1799.field_8037;
        slot.method_53512(stack.method_7960() ? class_1799.field_8037 : stack);
        return original;
    }

    /** Valid while the vehicle is there and the player rides it or stands within 8 blocks. */
    @Override
    public boolean method_7597(class_1657 player) {
        return !this.vehicle.method_31481() && (player.method_5854() == this.vehicle || player.method_5858(this.vehicle) <= 64.0);
    }
}

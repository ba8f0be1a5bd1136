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
        for (int slot = 0; slot < 36; slot++) {
            this.method_7621(new class_1735(playerInventory, slot < 27 ? slot + 9 : slot - 27, 8 + slot % 9 * 18, top + slot / 9 * 18 + (slot < 27 ? 0 : 4)));
        }
    }

    public class_1297 vehicle() {
        return this.vehicle;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    /** Valid while the vehicle is there and the player rides it or stands within 8 blocks. */
    @Override
    public boolean method_7597(class_1657 player) {
        return !this.vehicle.method_31481() && (player.method_5854() == this.vehicle || player.method_5858(this.vehicle) <= 64.0);
    }
}

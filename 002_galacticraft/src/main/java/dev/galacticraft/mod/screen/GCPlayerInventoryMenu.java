package dev.galacticraft.mod.screen;

import dev.galacticraft.api.item.Accessory;
import dev.galacticraft.mod.content.item.GCItems;
import dev.galacticraft.mod.content.item.OxygenTankItem;
import dev.galacticraft.mod.content.item.ParachuteItem;
import dev.galacticraft.mod.tag.GCItemTags;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * The player's inventory as the mod's inventory tab shows it, with the gear that the player wears
 * beside it: the gear slots (a mask or a parachute), the thermal armor (each slot its piece of
 * padding), the oxygen tanks and the accessories (frequency modules and other accessories), each
 * slot holding one item that its filter allows. Shift-click moves a stack between them.
 */
public class GCPlayerInventoryMenu extends PlainMenu {
    /** The thermal padding that each thermal armor slot takes, head to feet. */
    private static final List<List<class_1792>> PADDING = List.of(
            List.of(GCItems.THERMAL_PADDING_HELMET, GCItems.ISOTHERMAL_PADDING_HELMET),
            List.of(GCItems.THERMAL_PADDING_CHESTPIECE, GCItems.ISOTHERMAL_PADDING_CHESTPIECE),
            List.of(GCItems.THERMAL_PADDING_LEGGINGS, GCItems.ISOTHERMAL_PADDING_LEGGINGS),
            List.of(GCItems.THERMAL_PADDING_BOOTS, GCItems.ISOTHERMAL_PADDING_BOOTS));
    private static final int INVENTORY_SLOTS = 36;

    public GCPlayerInventoryMenu(int syncId, class_1661 inventory) {
        super(GCMenuTypes.PLAYER_INV_GC, syncId, inventory);
        class_1657 player = inventory.field_7546;
        for (int i = 0; i < 4; i++) {
            List<class_1792> padding = PADDING.get(i);
            this.gear(player.galacticraft$getGearInv(), i, 8, stack -> stack.method_31574(GCItems.OXYGEN_MASK) || stack.method_7909() instanceof ParachuteItem);
            this.gear(player.galacticraft$getThermalArmor(), i, 26, stack -> padding.contains(stack.method_7909()));
            this.gear(player.galacticraft$getAccessories(), i, 152, stack -> stack.method_31573(GCItemTags.FREQUENCY_MODULES) || stack.method_7909() instanceof Accessory);
        }
        for (int i = 0; i < 2; i++) this.gear(player.galacticraft$getOxygenTanks(), i, 134, stack -> stack.method_7909() instanceof OxygenTankItem);
    }

    private void gear(class_1263 container, int slot, int x, Predicate<class_1799> filter) {
        this.method_7621(new FilteredSlot(container, slot, x, 8 + slot * 18, filter));
    }

    /** quickMoveStack: from the inventory into the gear slots that take it, or from a gear slot into the inventory. */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        class_1799 stack = slot.method_7677();
        class_1799 moved = stack.method_7972();
        boolean any = index < INVENTORY_SLOTS
                ? this.method_7616(stack, INVENTORY_SLOTS, this.field_7761.size(), false)
                : this.method_7616(stack, 0, INVENTORY_SLOTS, false);
        if (!any) return class_1799.field_8037;
        slot.method_53512(stack.method_7960() ? class_1799.field_8037 : stack);
        return moved;
    }
}

package dev.galacticraft.mod.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3917;

/**
 * The menu of a kind whose content is not in the mod yet: just the player's inventory.
 */
public class PlainMenu extends class_1703 {
    public PlainMenu(class_3917<?> type, int syncId, class_1661 inventory) {
        super(type, syncId);
        inventorySlots(inventory, 84).forEach(this::method_7621);
    }

    /** The slots of the player's inventory, its three rows from this height down, then its hotbar 4 pixels below them. */
    public static List<class_1735> inventorySlots(class_1661 inventory, int top) {
        List<class_1735> slots = new ArrayList<>();
        for (int slot = 0; slot < 36; slot++) {
            slots.add(new class_1735(inventory, slot < 27 ? slot + 9 : slot - 27, 8 + slot % 9 * 18, top + slot / 9 * 18 + (slot < 27 ? 0 : 4)));
        }
        return slots;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}

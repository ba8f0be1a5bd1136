// Stand-in for Minecraft's ChestMenu, not the real one: a menu onto a container's rows of slots,
// above the player's inventory.
package net.minecraft;

import dev.galacticraft.mod.screen.PlainMenu;

public class class_1707 extends class_1703 {
    private final class_1263 container;

    private class_1707(int containerId, class_1661 inventory, class_1263 container) {
        super(class_3917.field_17326, containerId);
        this.container = container;
        for (int slot = 0; slot < container.method_5439(); slot++) method_7621(new class_1735(container, slot, 8 + slot % 9 * 18, 18 + slot / 9 * 18));
        PlainMenu.inventorySlots(inventory, 31 + container.method_5439() / 9 * 18).forEach(this::method_7621);
    }

    /** threeRows */
    public static class_1707 method_19245(int containerId, class_1661 inventory, class_1263 container) {
        return new class_1707(containerId, inventory, container);
    }

    /** quickMoveStack: a container slot's stack into the player's inventory (from its end), or the inventory's into the container. */
    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        class_1735 slot = this.field_7761.get(index);
        class_1799 stack = slot.method_7677();
        if (stack.method_7960()) return class_1799.field_8037;
        class_1799 original = stack.method_7972();
        int size = this.container.method_5439();
        if (!(index < size ? method_7616(stack, size, this.field_7761.size(), true) : method_7616(stack, 0, size, false))) return class_1799.field_8037;
        slot.method_53512(stack.method_7960() ? class_1799.field_8037 : stack);
        return original;
    }

    /** stillValid: the stand-in's chest menus stay open until closed. */
    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }

    /** getContainer */
    public class_1263 method_7629() {
        return this.container;
    }
}

// Stand-in for Minecraft's Inventory, not the real one: a player's inventory, knowing its player, with
// its 36 slots of one stack each.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1661 {
    /** player */
    public final class_1657 field_7546;
    /** items: the stacks in the inventory's slots. */
    public final List<class_1799> field_7547 = new ArrayList<>();

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    /** add: into a free slot; false when all 36 are taken. */
    public boolean method_7394(class_1799 stack) {
        if (this.field_7547.size() >= 36) return false;
        this.field_7547.add(stack);
        return true;
    }
}

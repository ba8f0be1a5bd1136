// Stand-in for Minecraft's AbstractContainerMenu, not the real one: an open menu, by its id, with the
// data that it syncs.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    /** containerId */
    public final int field_7763;
    private final class_3917<?> menuType;
    private final List<class_3913> dataSlots = new ArrayList<>();

    protected class_1703(class_3917<?> type, int containerId) {
        this.field_7763 = containerId;
        this.menuType = type;
    }

    /** getType */
    public class_3917<?> method_17358() {
        return this.menuType;
    }

    /** addDataSlots */
    protected void method_17360(class_3913 data) {
        this.dataSlots.add(data);
    }

    /** slots */
    public final class_2371<class_1735> field_7761 = class_2371.method_10211();
    /** dataSlots: the ints that the menu syncs to its client, in order. */
    public final List<class_3915> field_17285 = new ArrayList<>();

    /** addSlot */
    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = this.field_7761.size();
        this.field_7761.add(slot);
        return slot;
    }

    /** addDataSlot */
    protected class_3915 method_17362(class_3915 data) {
        this.field_17285.add(data);
        return data;
    }

    /** broadcastChanges: the stand-in's client reads the server's menu, so there is nothing to send. */
    public void method_7623() {
    }

    /** broadcastFullState: as broadcastChanges. */
    public void method_34252() {
    }

    /**
     * moveItemStackTo: moves the stack into the empty slots from start to end (backwards if
     * reverse) that take it, up to each one's most; true if any of it moved. The stand-in merges
     * no stacks.
     */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int i = 0; i < end - start && !stack.method_7960(); i++) {
            class_1735 slot = this.field_7761.get(reverse ? end - 1 - i : start + i);
            if (!slot.method_7677().method_7960() || !slot.method_7680(stack)) continue;
            slot.method_53512(stack.method_7971(Math.min(stack.method_7947(), slot.method_7675())));
            moved = true;
        }
        return moved;
    }

    /** clicked: a shift-click on a slot quick-moves its stack; the stand-in takes no other click. */
    public void method_7593(int slotId, int button, class_1713 clickType, class_1657 player) {
        if (clickType == class_1713.field_7794 && slotId >= 0 && slotId < this.field_7761.size()) method_7601(player, slotId);
    }

    /** clickMenuButton: a plain menu has no buttons. */
    public boolean method_7604(class_1657 player, int id) {
        return false;
    }

    /** quickMoveStack */
    public abstract class_1799 method_7601(class_1657 player, int index);

    /** stillValid */
    public abstract boolean method_7597(class_1657 player);
}

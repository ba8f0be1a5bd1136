// Stand-in for the machine library's ItemResourceSlot, not the real one: one item slot of a
// machine, holding a stack of up to its capacity that its filter allows; the context of its stack's
// APIs (its fluid storage).
package dev.galacticraft.machinelib.api.storage.slot;

import com.mojang.datafixers.util.Pair;

import dev.galacticraft.machinelib.api.filter.ResourceFilter;
import dev.galacticraft.machinelib.api.transfer.TransferType;

import net.fabricmc.fabric.api.lookup.v1.item.ItemApiLookup;
import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_9326;

public class ItemResourceSlot implements ContainerItemContext {
    private final Spec spec;
    private class_1799 stack = class_1799.field_8037;

    ItemResourceSlot(Spec spec) {
        this.spec = spec;
    }

    public static Spec builder(TransferType type) {
        return new Spec(type);
    }

    public class_1799 stack() {
        return this.stack;
    }

    public void set(class_1799 stack) {
        this.stack = stack;
    }

    public boolean isEmpty() {
        return this.stack.method_7960();
    }

    /** The item held, or null when empty. */
    public class_1792 getResource() {
        return isEmpty() ? null : this.stack.method_7909();
    }

    /** The API that the held stack gives, with this slot as its context. */
    public <A> A find(ItemApiLookup<A, ContainerItemContext> lookup) {
        return lookup.find(this.stack, this);
    }

    /** Takes this many of the held item away. */
    public void consume(int amount) {
        this.stack.method_7934(amount);
    }

    /** The slot's place in its machine's screen. */
    public int x() {
        return this.spec.x;
    }

    public int y() {
        return this.spec.y;
    }

    public int capacity() {
        return this.spec.capacity;
    }

    /** How the slot's contents may move. */
    public TransferType transferType() {
        return this.spec.type;
    }

    /** Whether this many of the item are allowed here and fit beside what the slot holds. */
    public boolean canInsert(class_1792 item, int amount) {
        return canInsert(item, class_9326.field_49588, amount);
    }

    /** The same, for the item with the components that its stack sets. */
    public boolean canInsert(class_1792 item, class_9326 components, int amount) {
        return accepts(item, components) && (isEmpty() ? 0 : this.stack.method_7947()) + amount <= this.spec.capacity;
    }

    /** Whether the filter allows the item and the slot is empty or holds the same item. */
    private boolean accepts(class_1792 item, class_9326 components) {
        return this.spec.filter.test(item, components) && (isEmpty() || this.stack.method_7909() == item);
    }

    /** Stores up to this many of the item, within the room left, returning how many were stored. */
    public int insert(class_1792 item, int amount) {
        if (!accepts(item, class_9326.field_49588)) return 0;
        int held = isEmpty() ? 0 : this.stack.method_7947();
        int stored = Math.max(0, Math.min(amount, this.spec.capacity - held));
        if (stored > 0) this.stack = new class_1799(item).method_46651(held + stored);
        return stored;
    }

    /** A machine slot's specification, built by chained calls. */
    public static final class Spec {
        final TransferType type;
        int x;
        int y;
        int capacity = 64;
        ResourceFilter<class_1792> filter = (item, components) -> true;
        Pair<class_2960, class_2960> icon;

        Spec(TransferType type) {
            this.type = type;
        }

        public Spec pos(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Spec capacity(int capacity) {
            this.capacity = capacity;
            return this;
        }

        public Spec filter(ResourceFilter<class_1792> filter) {
            this.filter = filter;
            return this;
        }

        public Spec icon(Pair<class_2960, class_2960> icon) {
            this.icon = icon;
            return this;
        }

        public ItemResourceSlot create() {
            return new ItemResourceSlot(this);
        }
    }
}

// Stand-in for Minecraft's ItemStack, not the real one: a count of an item with its data components;
// it implements NeoForge's extension (a stack's capability), as NeoForge's patches do.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 implements net.neoforged.neoforge.common.extensions.IItemStackExtension {
    /** EMPTY: a stack of no item. */
    public static final class_1799 field_8037 = new class_1799(null);

    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new HashMap<>();
    private int count;

    public class_1799(class_1935 item) {
        this(item, 1);
    }

    public class_1799(class_1935 item, int count) {
        this.item = item == null ? null : item.method_8389();
        this.count = count;
        if (this.item != null) this.components.putAll(this.item.components);
    }

    /** onCraftedBy: a player took the crafted stack; its item hears of it. */
    public void method_7982(class_1937 level, class_1657 player, int amount) {
        this.item.method_54465(this, level, player);
    }

    /** getItem */
    public class_1792 method_7909() {
        return this.item;
    }

    /** isEmpty: no item, or none left. */
    public boolean method_7960() {
        return this.item == null || this.count <= 0;
    }

    /** copy: the same item, count and components. */
    public class_1799 method_7972() {
        return method_46651(this.count);
    }

    /** isSameItemSameComponents: the same item with the same components. */
    public static boolean method_31577(class_1799 a, class_1799 b) {
        return a.item == b.item && a.components.equals(b.components);
    }

    /** copyWithCount: the same item and components, in another count. */
    public class_1799 method_46651(int count) {
        class_1799 copy = new class_1799(this.item);
        copy.components.putAll(this.components);
        copy.count = count;
        return copy;
    }

    /** getCount */
    public int method_7947() {
        return this.count;
    }

    /** getMaxStackSize: as the item's properties say. */
    public int method_7914() {
        return this.item.maxStackSize;
    }

    /** shrink */
    public void method_7934(int amount) {
        this.count -= amount;
    }

    /** save: the item's id and the count; the stand-in saves no components. */
    public class_2520 method_57358(class_7225.class_7874 registries) {
        class_2487 tag = new class_2487();
        tag.method_10582("id", class_7923.field_41178.method_10221(this.item).toString());
        tag.method_10569("count", this.count);
        return tag;
    }

    /** saveOptional: an empty stack saves as an empty tag. */
    public class_2520 method_57375(class_7225.class_7874 registries) {
        return method_7960() ? new class_2487() : method_57358(registries);
    }

    /** split: up to count items taken off into a stack of their own, with the same components. */
    public class_1799 method_7971(int count) {
        int taken = Math.min(count, method_7960() ? 0 : this.count);
        if (taken <= 0) return field_8037;
        class_1799 split = method_46651(taken);
        method_7934(taken);
        return split;
    }

    /** parseOptional: the stack that save wrote, or the empty stack for an unknown item. */
    public static class_1799 method_57359(class_7225.class_7874 registries, class_2487 tag) {
        class_1792 item = class_7923.field_41178.method_10223(class_2960.method_60654(tag.method_10558("id")));
        if (item == null) return field_8037;
        return new class_1799(item).method_46651(tag.method_10550("count"));
    }

    /** getOrDefault: the value of a component, or the fallback when the stack has none. */
    @SuppressWarnings("unchecked")
    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        return this.components.containsKey(type) ? (T) this.components.get(type) : fallback;
    }

    /** Whether this is a stack of the item. */
    public boolean method_31574(class_1792 item) {
        return this.item != null && this.item == item;
    }

    /** is: whether the stack's item is in the tag. */
    public boolean method_31573(class_6862<class_1792> tag) {
        return this.item != null && class_7923.field_41178.method_47983(this.item).method_40220(tag);
    }

    /** The value of a component, or null when the stack has none. */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return (T) this.components.get(type);
    }

    /** Sets a component and returns its former value. */
    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) this.components.put(type, value);
    }

    /** getComponentsPatch: the components that the stack sets beyond its item's. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public class_9326 method_57380() {
        class_9326.class_9327 patch = class_9326.method_57841();
        this.components.forEach((type, value) -> {
            if (this.item == null || !value.equals(this.item.components.get(type))) patch.method_57854((class_9331) type, value);
        });
        return patch.method_57852();
    }

    /** applyComponents: sets each component that the patch sets. */
    public void method_57366(class_9326 patch) {
        this.components.putAll(patch.changes);
    }

    /** has: whether the stack has a value of the component. */
    public boolean method_57826(class_9331<?> type) {
        return this.components.containsKey(type);
    }

    /** getHoverName: the custom name, or else the item's name for this stack. */
    public class_2561 method_7964() {
        class_2561 name = method_57824(class_9334.field_49631);
        return name != null ? name : this.item.method_7864(this);
    }
}

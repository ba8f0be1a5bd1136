// Stand-in for Minecraft's SimpleContainer, not the real one: a fixed number of slots, empty at first,
// whose list its owner can save and load.
package net.minecraft;

public class class_1277 implements class_1263 {
    private final class_2371<class_1799> items;

    public class_1277(int size) {
        this.items = class_2371.method_10213(size, class_1799.field_8037);
    }

    /** stillValid */
    public boolean method_5443(class_1657 player) {
        return true;
    }

    /** addItem: into the first empty slot; returns what did not fit. The stand-in merges no stacks. */
    public class_1799 method_5491(class_1799 stack) {
        for (int slot = 0; slot < this.items.size(); slot++) {
            if (this.items.get(slot).method_7960()) {
                this.items.set(slot, stack);
                return class_1799.field_8037;
            }
        }
        return stack;
    }

    /** fromTag: the stacks of the list, in order, after emptying every slot. */
    public void method_7659(class_2499 list, class_7225.class_7874 registries) {
        this.items.clear();
        for (class_2520 tag : list) method_5491(class_1799.method_57359(registries, (class_2487) tag));
    }

    /** createTag: the stacks that are not empty, in slot order. */
    public class_2499 method_7660(class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (class_1799 stack : this.items) if (!stack.method_7960()) list.add(stack.method_57358(registries));
        return list;
    }

    @Override
    public int method_5439() {
        return this.items.size();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return this.items.get(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        this.items.set(slot, stack);
        this.method_5431();
    }

    /** getItems: the slots' list itself. */
    public class_2371<class_1799> method_54454() {
        return this.items;
    }
}

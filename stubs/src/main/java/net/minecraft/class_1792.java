// Stand-in for Minecraft's Item, not the real one: a kind of item, told apart by identity.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1792 implements class_1935 {
    /** BY_BLOCK: each block's item, as the block items are made. */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();

    final int maxStackSize;
    /** The data components that each new stack of the item starts with. */
    final java.util.Map<class_9331<?>, Object> components;

    public class_1792(class_1793 properties) {
        this.maxStackSize = properties.maxStackSize;
        this.components = properties.components;
    }

    /** use: an item with no use of its own passes. */
    public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
        return class_1271.method_22431(player.method_5998(hand));
    }

    /** useOn: an item with no use on blocks passes. */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    /** appendHoverText: an item adds no lines of its own. */
    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 flag) {
    }

    /** getDescriptionId: the translation key, from the item's id. */
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832();
    }

    /** getDescription: the item's name. */
    public class_2561 method_7848() {
        return class_2561.method_43471(method_7876());
    }

    /** getName: the name of a stack of this item. */
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471(method_7876());
    }

    /** onCraftedBy: an item does nothing of its own once crafted. */
    public void method_54465(class_1799 stack, class_1937 level, class_1657 player) {
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** getDefaultInstance: a stack of one. */
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /** Item.Properties: the size of the item's stacks and the components that they start with. */
    public static class class_1793 {
        private int maxStackSize = 64;
        private final java.util.Map<class_9331<?>, Object> components = new java.util.HashMap<>();

        /** component */
        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            this.components.put(type, value);
            return this;
        }

        /** stacksTo */
        public class_1793 method_7889(int max) {
            this.maxStackSize = max;
            return this;
        }
    }

    /** Item.TooltipContext: holds nothing that the mod reads. */
    public interface class_9635 {
    }
}

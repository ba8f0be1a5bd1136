// Stand-in for Minecraft's CustomData, not the real one: a compound tag kept on an item stack.
package net.minecraft;

import java.util.function.Consumer;

public final class class_9279 {
    /** EMPTY */
    public static final class_9279 field_49302 = new class_9279(new class_2487());

    private final class_2487 tag;

    private class_9279(class_2487 tag) {
        this.tag = tag;
    }

    /** update: applies the change to a copy of the stack's tag and keeps the result on the stack. */
    public static void method_57452(class_9331<class_9279> type, class_1799 stack, Consumer<class_2487> change) {
        class_2487 tag = stack.method_57825(type, field_49302).method_57461();
        change.accept(tag);
        stack.method_57379(type, new class_9279(tag));
    }

    /** copyTag */
    public class_2487 method_57461() {
        return this.tag.method_10553();
    }
}

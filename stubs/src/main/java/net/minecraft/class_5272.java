// Stand-in for Minecraft's ItemProperties, not the real one: the properties registered for each
// item, by id.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5272 {
    private static final Map<class_1792, Map<class_2960, class_1800>> PROPERTIES = new HashMap<>();

    private class_5272() {
    }

    /** register */
    public static void method_27879(class_1792 item, class_2960 id, class_6395 property) {
        PROPERTIES.computeIfAbsent(item, key -> new HashMap<>()).put(id, property);
    }

    /** getProperty: the stack's item's property of that id, or null. */
    public static class_1800 method_27878(class_1799 stack, class_2960 id) {
        return PROPERTIES.getOrDefault(stack.method_7909(), Map.of()).get(id);
    }
}

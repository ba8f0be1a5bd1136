// Stand-in for Minecraft's BooleanProperty, not the real one: a true-or-false block state property.
package net.minecraft;

public class class_2746 extends class_2769<Boolean> {
    private class_2746(String name) {
        super(name);
    }

    /** create */
    public static class_2746 method_11825(String name) {
        return new class_2746(name);
    }
}

// Stand-in for Minecraft's EnumProperty, not the real one: a block state property whose values are
// those of an enum.
package net.minecraft;

public class class_2754<T extends Enum<T>> extends class_2769<T> {
    private final Class<T> type;

    protected class_2754(String name, Class<T> type) {
        super(name);
        this.type = type;
    }

    /** create */
    public static <T extends Enum<T>> class_2754<T> method_11850(String name, Class<T> type) {
        return new class_2754<>(name, type);
    }
}

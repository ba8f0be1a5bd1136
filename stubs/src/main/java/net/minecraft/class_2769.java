// Stand-in for Minecraft's Property, not the real one: a named block state property.
package net.minecraft;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;

    protected class_2769(String name) {
        this.name = name;
    }

    /** getName */
    public String method_11899() {
        return this.name;
    }
}

// Stand-in for Minecraft's ProfilerFiller, not the real one: marks sections of work and measures
// nothing.
package net.minecraft;

public interface class_3695 {
    /** push */
    default void method_15396(String name) {
    }

    /** pop */
    default void method_15407() {
    }
}

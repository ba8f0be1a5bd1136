// Stand-in for Minecraft's BootstrapContext, not the real one: what a registry bootstrap is handed.
package net.minecraft;

public interface class_7891<T> {
    /** Registers a value under a key. */
    void method_46838(class_5321<T> key, T value);

    /** lookup: the entries of another registry, by key. */
    <S> class_7871<S> method_46799(class_5321<? extends class_2378<? extends S>> registry);
}

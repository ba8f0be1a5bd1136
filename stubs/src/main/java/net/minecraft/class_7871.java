// Stand-in for Minecraft's HolderGetter, not the real one: a registry's entries by key.
package net.minecraft;

public interface class_7871<T> {
    /** getOrThrow: the holder of the entry under a key. */
    class_6880.class_6883<T> method_46747(class_5321<T> key);
}

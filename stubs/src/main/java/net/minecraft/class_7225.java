// Stand-in for Minecraft's HolderLookup, not the real one: holds only what the mod calls.
package net.minecraft;

public interface class_7225<T> {
    /** HolderLookup.Provider: the registries handed to saving and loading. */
    interface class_7874 {
    }
}

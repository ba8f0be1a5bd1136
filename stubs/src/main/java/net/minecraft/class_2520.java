// Stand-in for Minecraft's NBT Tag, not the real one: holds only what the mod calls.
package net.minecraft;

public interface class_2520 {
    /** The tag's type id: 9 for a list, 10 for a compound. */
    byte method_10711();
}

// Stand-in for Minecraft's Registry, not the real one: holds only what the mod calls.
package net.minecraft;

public interface class_2378<T> {
}

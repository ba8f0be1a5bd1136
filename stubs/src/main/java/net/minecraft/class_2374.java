// Stand-in for Minecraft's Position, not the real one: holds only what the mod calls.
package net.minecraft;

public interface class_2374 {
    double method_10216();

    double method_10214();

    double method_10215();
}

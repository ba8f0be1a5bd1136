// Stand-in for Minecraft's RelativeMovement, not the real one: which parts of a teleport are relative.
package net.minecraft;

public enum class_2709 {
    X, Y, Z, Y_ROT, X_ROT
}

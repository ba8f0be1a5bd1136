// Stand-in for Minecraft's Difficulty, not the real one: only the difficulties that the mod and the
// host name.
package net.minecraft;

public enum class_1267 {
    /** PEACEFUL */
    field_5801,
    /** NORMAL */
    field_5802
}

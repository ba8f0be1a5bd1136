// Stand-in for Minecraft's PathType, not the real one: only the path types that the mod names.
package net.minecraft;

public enum class_7 {
    field_14,
    field_9,
    field_3
}

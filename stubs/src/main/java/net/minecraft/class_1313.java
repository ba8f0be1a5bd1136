// Stand-in for Minecraft's MoverType, not the real one: only the movers that the mod names.
package net.minecraft;

public enum class_1313 {
    /** SELF */
    field_6308
}

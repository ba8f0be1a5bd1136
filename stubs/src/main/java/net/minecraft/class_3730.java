// Stand-in for Minecraft's MobSpawnType, not the real one: only the reasons that the mod names.
package net.minecraft;

public enum class_3730 {
    /** NATURAL */
    field_16459,
    /** MOB_SUMMONED */
    field_16471
}

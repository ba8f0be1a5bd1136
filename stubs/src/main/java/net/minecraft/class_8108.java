// Stand-in for Minecraft's DamageScaling, not the real one: the scaling the mod names, and the
// default of a damage type that names none.
package net.minecraft;

public enum class_8108 {
    field_42287,
    WHEN_CAUSED_BY_LIVING_NON_PLAYER
}

// Stand-in for Minecraft's SlabType, not the real one: the half of a block that a slab fills; only
// the types that the mod names.
package net.minecraft;

public enum class_2771 {
    /** BOTTOM */
    field_12681
}

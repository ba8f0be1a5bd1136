// Stand-in for Minecraft's SoundSource, not the real one: only the sources that the mod names.
package net.minecraft;

public enum class_3419 {
    /** BLOCKS */
    field_15245,
    /** HOSTILE */
    field_15251,
    /** NEUTRAL */
    field_15254,
    /** AMBIENT */
    field_15256,
    field_15252,
    field_15248
}

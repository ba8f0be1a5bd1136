// Stand-in for Minecraft's Heightmap, not the real one: only the heightmap types that the mod names.
package net.minecraft;

public class class_2902 {
    public enum class_2903 {
        /** MOTION_BLOCKING: the first block above the highest non-air block. */
        field_13197,
        /** WORLD_SURFACE. */
        field_13202,
        /** WORLD_SURFACE_WG: the surface as the generator plans it. */
        field_13194,
        /** MOTION_BLOCKING_NO_LEAVES */
        field_13203,
        /** OCEAN_FLOOR_WG */
        field_13195
    }
}

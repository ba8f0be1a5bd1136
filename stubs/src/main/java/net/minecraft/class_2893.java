// Stand-in for Minecraft's GenerationStep, not the real one: the feature steps that the mod names.
package net.minecraft;

public final class class_2893 {
    private class_2893() {
    }

    /** Decoration */
    public enum class_2895 {
        field_13173,
        field_13178
    }
}

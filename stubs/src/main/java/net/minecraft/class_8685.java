// Stand-in for Minecraft's PlayerSkin, not the real one: only the skin's texture, and the wide
// model that the stand-in's skins are all drawn on.
package net.minecraft;

public record class_8685(class_2960 comp_1626) {
    /** Model: the player model that a skin is drawn on. */
    public enum class_7920 {
        /** WIDE */
        field_41123
    }
}

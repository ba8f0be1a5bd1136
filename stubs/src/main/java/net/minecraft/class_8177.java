// Stand-in for Minecraft's BlockSetType, not the real one: only the sets that the mod names, by name.
package net.minecraft;

public record class_8177(String comp_1289) {
    /** IRON */
    public static final class_8177 field_42819 = new class_8177("iron");
}

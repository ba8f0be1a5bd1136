// Stand-in for Minecraft's SoundType, not the real one: only the sound types that the mod names;
// a block's sound type is heard by clients, and the stand-in has none.
package net.minecraft;

public class class_2498 {
    /** METAL */
    public static final class_2498 field_11533 = new class_2498();
    /** WOOL */
    public static final class_2498 field_11543 = new class_2498();
    /** AMETHYST_CLUSTER */
    public static final class_2498 field_27198 = new class_2498();
}

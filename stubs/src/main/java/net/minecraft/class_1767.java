// Stand-in for Minecraft's DyeColor, not the real one: the sixteen dye colours, by name, with the
// colour that tints what they dye.
package net.minecraft;

public enum class_1767 implements class_3542 {
    /** WHITE */
    field_7952("white", 0xF9FFFE),
    /** ORANGE */
    field_7946("orange", 0xF9801D),
    /** MAGENTA */
    field_7958("magenta", 0xC74EBD),
    /** LIGHT_BLUE */
    field_7951("light_blue", 0x3AB3DA),
    /** YELLOW */
    field_7947("yellow", 0xFED83D),
    /** LIME */
    field_7961("lime", 0x80C71F),
    /** PINK */
    field_7954("pink", 0xF38BAA),
    /** GRAY */
    field_7944("gray", 0x474F52),
    /** LIGHT_GRAY */
    field_7967("light_gray", 0x9D9D97),
    /** CYAN */
    field_7955("cyan", 0x169C9C),
    /** PURPLE */
    field_7945("purple", 0x8932B8),
    /** BLUE */
    field_7966("blue", 0x3C44AA),
    /** BROWN */
    field_7957("brown", 0x835432),
    /** GREEN */
    field_7942("green", 0x5E7C16),
    /** RED */
    field_7964("red", 0xB02E26),
    /** BLACK */
    field_7963("black", 0x1D1D21);

    /** CODEC: a colour by its name. */
    public static final com.mojang.serialization.Codec<class_1767> field_41600 = class_3542.method_28140(class_1767::values);
    private final String name;
    private final int color;

    class_1767(String name, int color) {
        this.name = name;
        this.color = color;
    }

    /** getTextureDiffuseColor */
    public int method_7787() {
        return this.color;
    }

    /** getName */
    public String method_7792() {
        return this.name;
    }

    @Override
    public String method_15434() {
        return this.name;
    }
}

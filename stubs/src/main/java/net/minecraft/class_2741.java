// Stand-in for Minecraft's BlockStateProperties, not the real one: the properties that the mod names.
package net.minecraft;

public final class class_2741 {
    /** OPEN */
    public static final class_2746 field_12537 = class_2746.method_11825("open");
    /** HANGING */
    public static final class_2746 field_16561 = class_2746.method_11825("hanging");
    /** HORIZONTAL_FACING */
    public static final class_2753 field_12481 = new class_2753("facing");
    /** AXIS */
    public static final class_2754<class_2350.class_2351> field_12496 = class_2754.method_11850("axis", class_2350.class_2351.class);
    /** WATERLOGGED */
    public static final class_2746 field_12508 = class_2746.method_11825("waterlogged");
    /** AGE_2 */
    public static final class_2758 field_12556 = class_2758.method_11867("age", 0, 2);

    private class_2741() {
    }
}

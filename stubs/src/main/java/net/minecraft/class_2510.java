// Stand-in for Minecraft's StairBlock, not the real one: a stairs block made from its base block's
// state; its shapes and state properties are not held.
package net.minecraft;

public class class_2510 extends class_2248 {
    /** FACING */
    public static final class_2753 field_11571 = class_2741.field_12481;

    public class_2510(class_2680 baseState, class_4970.class_2251 properties) {
        super(properties);
    }
}

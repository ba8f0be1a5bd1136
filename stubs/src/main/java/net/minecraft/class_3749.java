// Stand-in for Minecraft's LanternBlock, not the real one: a lantern that stands or hangs; its shapes
// and light are not held.
package net.minecraft;

public class class_3749 extends class_2248 {
    /** HANGING */
    public static final class_2746 field_16545 = class_2741.field_16561;

    public class_3749(class_4970.class_2251 properties) {
        super(properties);
    }
}

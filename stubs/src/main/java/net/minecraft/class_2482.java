// Stand-in for Minecraft's SlabBlock, not the real one: a slab block; its shapes and state
// properties are not held.
package net.minecraft;

public class class_2482 extends class_2248 {
    /** TYPE */
    public static final class_2754<class_2771> field_11501 = class_2754.method_11850("type", class_2771.class);

    public class_2482(class_4970.class_2251 properties) {
        super(properties);
    }
}

// Stand-in for Minecraft's SlabBlock, not the real one: a slab block; its shapes and state
// properties are not held.
package net.minecraft;

public class class_2482 extends class_2248 {
    public class_2482(class_4970.class_2251 properties) {
        super(properties);
    }
}

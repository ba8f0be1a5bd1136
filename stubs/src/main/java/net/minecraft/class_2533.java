// Stand-in for Minecraft's TrapDoorBlock, not the real one: a trapdoor of a block set; its shapes
// and state properties are not held.
package net.minecraft;

public class class_2533 extends class_2248 {
    public class_2533(class_8177 type, class_4970.class_2251 properties) {
        super(properties);
    }
}

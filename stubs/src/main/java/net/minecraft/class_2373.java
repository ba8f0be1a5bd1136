// Stand-in for Minecraft's HalfTransparentBlock, not the real one: a block that clients see through;
// the stand-in draws nothing.
package net.minecraft;

public class class_2373 extends class_2248 {
    protected class_2373(class_4970.class_2251 properties) {
        super(properties);
    }
}

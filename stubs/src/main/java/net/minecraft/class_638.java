// Stand-in for Minecraft's ClientLevel, not the real one: the client's level. The client
// stand-in makes none yet.
package net.minecraft;

public abstract class class_638 extends class_1937 {
    protected class_638(class_5321<class_1937> dimension) {
        super(dimension, true);
    }
}

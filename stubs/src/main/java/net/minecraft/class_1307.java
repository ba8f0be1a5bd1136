// Stand-in for Minecraft's FlyingMob, not the real one: a mob that flies.
package net.minecraft;

public abstract class class_1307 extends class_1308 {
    protected class_1307(class_1299<? extends class_1307> type, class_1937 level) {
        super(type, level);
    }
}

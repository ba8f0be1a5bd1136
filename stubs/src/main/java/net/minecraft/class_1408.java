// Stand-in for Minecraft's PathNavigation, not the real one: the stand-in's mobs follow no path,
// so there is none to stop.
package net.minecraft;

public class class_1408 {
    /** moveTo: an entity; the stand-in finds no path to it. */
    public boolean method_6335(class_1297 entity, double speed) {
        return false;
    }

    /** stop */
    public void method_6340() {
    }
}

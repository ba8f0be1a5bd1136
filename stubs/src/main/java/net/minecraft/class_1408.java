// Stand-in for Minecraft's PathNavigation, not the real one: the stand-in's mobs follow no path,
// so there is none to stop.
package net.minecraft;

public class class_1408 {
    /** stop */
    public void method_6340() {
    }
}

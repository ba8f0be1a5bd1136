// Stand-in for Minecraft's LookControl, not the real one: where a mob wants to look.
package net.minecraft;

public class class_1333 {
    private class_243 wanted;

    /** setLookAt: a point. */
    public void method_20248(double x, double y, double z) {
        this.wanted = new class_243(x, y, z);
    }

    /** setLookAt: the eyes of an entity. */
    public void method_35111(class_1297 entity) {
        this.wanted = entity.method_33571();
    }
}

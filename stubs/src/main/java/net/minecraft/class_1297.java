// Stand-in for Minecraft's Entity, not the real one: a position in a level, with its eyes at
// 85% of its height as the game places them.
package net.minecraft;

public class class_1297 {
    private final class_1299<?> type;
    private class_1937 level;
    private double x, y, z;
    protected float height = 1.8f;

    public class_1297(class_1299<?> type, class_1937 level) {
        this.type = type;
        this.level = level;
    }

    public class_1299<?> method_5864() {
        return this.type;
    }

    public class_1937 method_37908() {
        return this.level;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 method_19538() {
        return new class_243(this.x, this.y, this.z);
    }

    public double method_23317() {
        return this.x;
    }

    public double method_23318() {
        return this.y;
    }

    public double method_23321() {
        return this.z;
    }

    public float method_5751() {
        return this.height * 0.85f;
    }

    public class_243 method_33571() {
        return new class_243(this.x, this.y + method_5751(), this.z);
    }
}

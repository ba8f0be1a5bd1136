// Stand-in for Minecraft's AABB, not the real one: a box between two corners.
package net.minecraft;

public class class_238 {
    private final double minX, minZ, maxX, maxY, maxZ;
    /** minY */
    public final double field_1322;

    /** getSize: the mean length of its edges. */
    public double method_995() {
        return (this.maxX - this.minX + this.maxY - this.field_1322 + this.maxZ - this.minZ) / 3.0;
    }

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.minX = Math.min(x1, x2);
        this.field_1322 = Math.min(y1, y2);
        this.minZ = Math.min(z1, z2);
        this.maxX = Math.max(x1, x2);
        this.maxY = Math.max(y1, y2);
        this.maxZ = Math.max(z1, z2);
    }

    /** The box between two points. */
    public class_238(class_243 from, class_243 to) {
        this(from.field_1352, from.field_1351, from.field_1350, to.field_1352, to.field_1351, to.field_1350);
    }

    /** The box of one block. */
    public class_238(class_2338 pos) {
        this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
    }

    /** inflate, by its own amount on each axis. */
    public class_238 method_1009(double x, double y, double z) {
        return new class_238(this.minX - x, this.field_1322 - y, this.minZ - z, this.maxX + x, this.maxY + y, this.maxZ + z);
    }

    /** inflate, by the same amount on every axis. */
    /** move: the box shifted by an offset. */
    public class_238 method_997(class_243 by) {
        return new class_238(this.minX + by.field_1352, this.field_1322 + by.field_1351, this.minZ + by.field_1350,
                this.maxX + by.field_1352, this.maxY + by.field_1351, this.maxZ + by.field_1350);
    }

    /** The positions of the blocks that the box reaches into. */
    Iterable<class_2338> blocks() {
        return class_2338.method_10097(class_2338.method_49637(this.minX, this.field_1322, this.minZ),
                class_2338.method_49637(Math.ceil(this.maxX) - 1, Math.ceil(this.maxY) - 1, Math.ceil(this.maxZ) - 1));
    }

    public class_238 method_1014(double by) {
        return method_1009(by, by, by);
    }

    /** clip: where the segment from one point to another first enters the box, if it does. */
    public java.util.Optional<class_243> method_992(class_243 from, class_243 to) {
        double[] min = {this.minX, this.field_1322, this.minZ}, max = {this.maxX, this.maxY, this.maxZ};
        double[] start = {from.field_1352, from.field_1351, from.field_1350}, delta = {to.field_1352 - from.field_1352, to.field_1351 - from.field_1351, to.field_1350 - from.field_1350};
        double enter = 0, exit = 1;
        for (int axis = 0; axis < 3; axis++) {
            if (delta[axis] == 0) {
                if (start[axis] < min[axis] || start[axis] > max[axis]) return java.util.Optional.empty();
                continue;
            }
            double t1 = (min[axis] - start[axis]) / delta[axis], t2 = (max[axis] - start[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        return enter <= exit ? java.util.Optional.of(from.method_35590(to, enter)) : java.util.Optional.empty();
    }

    /** getCenter */
    public class_243 method_1005() {
        return new class_243((this.minX + this.maxX) / 2, (this.field_1322 + this.maxY) / 2, (this.minZ + this.maxZ) / 2);
    }

    /** intersects */
    public boolean method_994(class_238 other) {
        return this.minX < other.maxX && this.maxX > other.minX && this.field_1322 < other.maxY && this.maxY > other.field_1322
                && this.minZ < other.maxZ && this.maxZ > other.minZ;
    }
}

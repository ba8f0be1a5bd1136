// Stand-in for Minecraft's Vec3i, not the real one: holds only what the mod calls.
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
    private int x;
    private int y;
    private int z;

    public class_2382(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Moves a mutable position. */
    void set(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int method_10263() {
        return this.x;
    }

    public int method_10264() {
        return this.y;
    }

    public int method_10260() {
        return this.z;
    }

    /** setX: only a mutable position moves. */
    protected class_2382 method_20787(int x) {
        this.x = x;
        return this;
    }

    /** setY */
    protected class_2382 method_10099(int y) {
        this.y = y;
        return this;
    }

    /** setZ */
    protected class_2382 method_20788(int z) {
        this.z = z;
        return this;
    }

    /** closerThan: strictly nearer than a distance. */
    public boolean method_19771(class_2382 other, double distance) {
        return method_10262(other) < distance * distance;
    }

    /** Squared distance to another position. */
    public double method_10262(class_2382 other) {
        double dx = this.x - other.x, dy = this.y - other.y, dz = this.z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2382 v && v.x == this.x && v.y == this.y && v.z == this.z;
    }

    @Override
    public int hashCode() {
        return (this.y + this.z * 31) * 31 + this.x;
    }

    @Override
    public int compareTo(class_2382 o) {
        return this.y != o.y ? Integer.compare(this.y, o.y) : this.z != o.z ? Integer.compare(this.z, o.z) : Integer.compare(this.x, o.x);
    }

    @Override
    public String toString() {
        return "[" + this.x + ", " + this.y + ", " + this.z + "]";
    }
}

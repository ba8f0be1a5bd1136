// Stand-in for Minecraft's Entity, not the real one: a position in a level, with its eyes at
// 85% of its height as the game places them; its save data is what its kind adds, and it can be
// discarded.
package net.minecraft;

public class class_1297 {
    private final class_1299<?> type;
    private class_1937 level;
    private double x, y, z;
    protected float height = 1.8f;
    protected float width = 0.6f;
    private boolean removed;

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

    /** getBlockX: the x of the block the entity is in. */
    public int method_31477() {
        return class_3532.method_15357(this.x);
    }

    /** getBlockZ */
    public int method_31479() {
        return class_3532.method_15357(this.z);
    }

    /** getBoundingBox: the entity's width around its position, and its height up from it. */
    public class_238 method_5829() {
        return new class_238(this.x - this.width / 2, this.y, this.z - this.width / 2, this.x + this.width / 2, this.y + this.height, this.z + this.width / 2);
    }

    public float method_5751() {
        return this.height * 0.85f;
    }

    public class_243 method_33571() {
        return new class_243(this.x, this.y + method_5751(), this.z);
    }

    /** saveWithoutId */
    public class_2487 method_5647(class_2487 tag) {
        method_5652(tag);
        return tag;
    }

    /** load */
    public void method_5651(class_2487 tag) {
        method_5749(tag);
    }

    /** addAdditionalSaveData: what a kind of entity adds to its save data. */
    protected void method_5652(class_2487 tag) {
    }

    /** readAdditionalSaveData */
    protected void method_5749(class_2487 tag) {
    }

    /** discard */
    public void method_31472() {
        this.removed = true;
    }

    /** isRemoved */
    public boolean method_31481() {
        return this.removed;
    }
}

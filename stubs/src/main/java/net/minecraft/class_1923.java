// Stand-in for Minecraft's ChunkPos, not the real one: a chunk's column coordinates.
package net.minecraft;

public class class_1923 {
    /** x */
    public final int field_9181;
    /** z */
    public final int field_9180;

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    public class_1923(class_2338 pos) {
        this(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    /** getBlockX: the world x of a block x within the chunk. */
    public static long method_8331(int x, int z) {
        return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32;
    }

    public long method_8324() {
        return method_8331(this.field_9181, this.field_9180);
    }

    public int method_33939(int offset) {
        return (this.field_9181 << 4) + offset;
    }

    /** getBlockZ */
    public int method_33941(int offset) {
        return (this.field_9180 << 4) + offset;
    }

    /** getBlockAt: the world position of a block within the chunk. */
    public class_2338 method_35231(int x, int y, int z) {
        return new class_2338(method_33939(x), y, method_33941(z));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1923 pos && pos.field_9181 == this.field_9181 && pos.field_9180 == this.field_9180;
    }

    @Override
    public int hashCode() {
        return 31 * this.field_9181 + this.field_9180;
    }
}

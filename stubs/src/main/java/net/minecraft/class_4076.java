// Stand-in for Minecraft's SectionPos, not the real one: holds only what the mod calls.
package net.minecraft;

public final class class_4076 {
    /** The section's coordinates. */
    private int x, y, z;

    private class_4076() {
    }

    private class_4076(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** of: the section holding a block. */
    public static class_4076 method_18682(class_2338 pos) {
        return new class_4076(pos.method_10263() >> 4, pos.method_10264() >> 4, pos.method_10260() >> 4);
    }

    /** The chunk or section coordinate of a block coordinate. */
    public static int method_18675(int block) {
        return block >> 4;
    }
}

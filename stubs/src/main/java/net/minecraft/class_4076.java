// Stand-in for Minecraft's SectionPos, not the real one: holds only what the mod calls.
package net.minecraft;

public final class class_4076 {
    private class_4076() {
    }

    /** The chunk or section coordinate of a block coordinate. */
    public static int method_18675(int block) {
        return block >> 4;
    }
}

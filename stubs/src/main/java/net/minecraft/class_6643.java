// Stand-in for Minecraft's CarvingMask, not the real one: the blocks of a chunk that carvers have
// carved, by x and z within the chunk and world y (the mask subtracts its own lowest y).
package net.minecraft;

import java.util.BitSet;

public class class_6643 {
    private final int minY;
    private final BitSet mask;

    public class_6643(int height, int minY) {
        this.minY = minY;
        this.mask = new BitSet(256 * height);
    }

    private int index(int x, int y, int z) {
        return x & 15 | (z & 15) << 4 | y - this.minY << 8;
    }

    /** set */
    public void method_38865(int x, int y, int z) {
        this.mask.set(index(x, y, z));
    }

    /** get */
    public boolean method_38868(int x, int y, int z) {
        return this.mask.get(index(x, y, z));
    }
}

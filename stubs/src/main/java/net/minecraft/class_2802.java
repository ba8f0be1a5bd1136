// Stand-in for Minecraft's ChunkSource, not the real one: every chunk of the stand-in level is loaded.
package net.minecraft;

public class class_2802 {
    protected final class_1937 level;

    public class_2802(class_1937 level) {
        this.level = level;
    }

    public class_2818 method_21730(int chunkX, int chunkZ) {
        return new class_2818(this.level, chunkX, chunkZ);
    }

    /** getChunk: the stand-in's chunks are all there, whatever the status asked. */
    public class_2818 method_2857(int chunkX, int chunkZ, class_2806 status, boolean load) {
        return method_21730(chunkX, chunkZ);
    }

    /** hasChunk: every chunk of the stand-in level is loaded. */
    public boolean method_12123(int chunkX, int chunkZ) {
        return true;
    }
}

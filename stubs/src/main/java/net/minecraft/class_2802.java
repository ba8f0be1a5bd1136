// Stand-in for Minecraft's ChunkSource, not the real one: every chunk of the stand-in level is loaded,
// each the same chunk (a view of the level) for as long as the source lasts.
package net.minecraft;

public class class_2802 {
    protected final class_1937 level;

    public class_2802(class_1937 level) {
        this.level = level;
    }

    private final java.util.Map<Long, class_2818> chunks = new java.util.HashMap<>();

    public class_2818 method_21730(int chunkX, int chunkZ) {
        return this.chunks.computeIfAbsent(class_1923.method_8331(chunkX, chunkZ), key -> new class_2818(this.level, chunkX, chunkZ));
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

// Stand-in for Minecraft's ChunkMap, not the real one: the holders of the loaded chunks. Chunks
// that tickets ask for load on the next tick, as the game loads them in the background.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;

public class class_3898 {
    private final Long2ObjectOpenHashMap<class_3193> loaded = new Long2ObjectOpenHashMap<>();
    final LongOpenHashSet requested = new LongOpenHashSet();

    /** getVisibleChunkIfPresent: the holder of a loaded chunk, or null. */
    public class_3193 method_53688(long chunk) {
        return this.loaded.get(chunk);
    }

    /** The holder of a chunk, which loads if it was not. */
    class_3193 holder(long chunk) {
        return this.loaded.computeIfAbsent(chunk, c -> new class_3193());
    }

    void tick() {
        for (long chunk : this.requested) this.loaded.computeIfAbsent(chunk, c -> new class_3193());
        this.requested.clear();
    }
}

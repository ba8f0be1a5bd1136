// Stand-in for Minecraft's ChunkAccess, not the real one: a view of one chunk of the stand-in level
// (block positions masked to the chunk, its heights) with the structure references given to it.
package net.minecraft;

import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.HashMap;
import java.util.Map;

public class class_2791 {
    private final class_1937 level;
    private final class_1923 pos;
    private final Map<class_3195, LongSet> references = new HashMap<>();
    /** The blocks that the generator's fill made, by column and height from the level's bottom (null for none). */
    class_2680[][][] filled;

    public class_2791(class_1937 level, class_1923 pos) {
        this.level = level;
        this.pos = pos;
    }

    /** The level position of a position in this chunk: x and z are taken within the chunk. */
    private class_2338 inLevel(class_2338 pos) {
        return this.pos.method_35231(pos.method_10263() & 15, pos.method_10264(), pos.method_10260() & 15);
    }

    /** The level whose chunk this is. */
    class_1937 level() {
        return this.level;
    }

    public class_1923 method_12004() {
        return this.pos;
    }

    public class_2680 method_8320(class_2338 pos) {
        return this.level.method_8320(inLevel(pos));
    }

    /** setBlockState: the state that was there. */
    public class_2680 method_12010(class_2338 pos, class_2680 state, boolean moved) {
        class_2680 old = method_8320(pos);
        this.level.method_8652(inLevel(pos), state, 2);
        return old;
    }

    /** getHeight: the y of the highest block of a column within the chunk. */
    public int method_12005(class_2902.class_2903 type, int x, int z) {
        return this.level.method_8624(type, this.pos.method_33939(x & 15), this.pos.method_33941(z & 15)) - 1;
    }

    /** getReferencesForStructure: the chunks (as packed chunk positions) holding starts of a structure that reaches here. */
    public LongSet method_12180(class_3195 structure) {
        return this.references.getOrDefault(structure, new LongOpenHashSet());
    }

    /** addReferenceForStructure */
    public void method_12182(class_3195 structure, long reference) {
        this.references.computeIfAbsent(structure, s -> new LongOpenHashSet()).add(reference);
    }
}

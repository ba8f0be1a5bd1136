// Stand-in for Minecraft's ChunkGenerator, not the real one: the stand-in level's terrain is the
// blocks that it holds, so the base height of a column is the level's height there.
package net.minecraft;

public class class_2794 {
    private final class_1937 level;

    public class_2794(class_1937 level) {
        this.level = level;
    }

    /** getBaseHeight */
    public int method_16397(int x, int z, class_2902.class_2903 type, class_5539 heightAccessor, class_7138 randomState) {
        return this.level.method_8624(type, x, z);
    }
}

// Stand-in for Minecraft's ChunkGenerator, not the real one: a level's generator with its biome
// source. It generates no terrain: the stand-in level's terrain is the blocks that it holds, so the
// base height of a column is the level's height there.
package net.minecraft;

public abstract class class_2794 {
    private final class_1966 biomeSource;

    protected class_2794(class_1966 biomeSource) {
        this.biomeSource = biomeSource;
    }

    public class_1966 method_12098() {
        return this.biomeSource;
    }

    /** getBaseHeight */
    public int method_16397(int x, int z, class_2902.class_2903 type, class_5539 heightAccessor, class_7138 randomState) {
        return ((class_1937) heightAccessor).method_8624(type, x, z);
    }
}

// Stand-in for Minecraft's BiomeSource, not the real one: what gives a chunk generator its biomes.
package net.minecraft;

public abstract class class_1966 {
    /**
     * getNoiseBiome: the biome at a quarter position (a block's coordinates over 4). The stand-in
     * samples no climate, so a source that picks by climate names none (null).
     */
    public class_6880<class_1959> method_38109(int x, int y, int z) {
        return null;
    }
}

// Stand-in for Minecraft's BiomeSource, not the real one: what gives a chunk generator its biomes.
package net.minecraft;

public abstract class class_1966 {
    /**
     * getNoiseBiome: the biome at a quarter position (a block's coordinates over 4), by the climate
     * that the sampler gives there; without a sampler, a source that picks by climate names none (null).
     */
    public abstract class_6880<class_1959> method_38109(int x, int y, int z, class_6544.class_6552 sampler);
}

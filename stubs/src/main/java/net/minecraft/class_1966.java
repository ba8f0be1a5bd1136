// Stand-in for Minecraft's BiomeSource, not the real one: what gives a chunk generator its biomes.
package net.minecraft;

public abstract class class_1966 {
    /** getNoiseBiome: the biome at a quarter-block position, from the climate that the sampler gives there. */
    public abstract class_6880<class_1959> method_38109(int quartX, int quartY, int quartZ, class_6544.class_6552 sampler);
}

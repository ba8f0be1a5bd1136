package dev.galacticraft.mod.world.gen.custom;

import net.minecraft.class_1937;
import net.minecraft.class_2794;
import net.minecraft.class_4766;
import net.minecraft.class_5321;

/**
 * The chunk generator of the asteroid belt: its biomes come from a climate list, and it keeps the
 * level it generates for and the seed it was given.
 */
public class AsteroidChunkGenerator extends class_2794 {
    private final class_5321<class_1937> dimension;
    private final long seed;

    public AsteroidChunkGenerator(class_4766 biomeSource, class_5321<class_1937> dimension, long seed) {
        super(biomeSource);
        this.dimension = dimension;
        this.seed = seed;
    }
}

package dev.galacticraft.mod.world.gen.custom;

import dev.galacticraft.api.vector.BlockVec3;

import dev.galacticraft.mod.content.GCBlocks;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2791;
import net.minecraft.class_2794;
import net.minecraft.class_4766;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_7138;
import org.jetbrains.annotations.Nullable;

/**
 * The chunk generator of the asteroid belt: its biomes come from a climate list, and it keeps the
 * level it generates for and the seed it was given. Its terrain is the large asteroids, balls of
 * asteroid rock in the void.
 */
public class AsteroidChunkGenerator extends class_2794 {
    /** The side of the square cells that each hold at most one large asteroid. */
    private static final int CELL = 64;

    private final class_5321<class_1937> dimension;
    private final long seed;

    public AsteroidChunkGenerator(class_4766 biomeSource, class_5321<class_1937> dimension, long seed) {
        super(biomeSource);
        this.dimension = dimension;
        this.seed = seed;
    }

    /**
     * The centre of the large asteroid over the column, or null. One cell in three holds one, of
     * radius 8 to 15, centred at least 16 blocks inside its cell, at y 48 to 207; all drawn from
     * the seed and the cell.
     */
    public @Nullable BlockVec3 isLargeAsteroidAt(int x, int z) {
        int[] asteroid = asteroid(x, z);
        return asteroid == null ? null : new BlockVec3(asteroid[0], asteroid[1], asteroid[2]);
    }

    /** The centre and radius of the large asteroid over the column, or null. */
    private int @Nullable [] asteroid(int x, int z) {
        int cellX = Math.floorDiv(x, CELL);
        int cellZ = Math.floorDiv(z, CELL);
        class_5819 random = class_5819.method_43049(this.seed ^ cellX * 341873128712L ^ cellZ * 132897987541L);
        if (random.method_43048(3) != 0) {
            return null;
        }
        int radius = 8 + random.method_43048(8);
        int[] asteroid = {cellX * CELL + 16 + random.method_43048(CELL - 32), 48 + random.method_43048(160),
                cellZ * CELL + 16 + random.method_43048(CELL - 32), radius};
        int dx = x - asteroid[0];
        int dz = z - asteroid[2];
        return dx * dx + dz * dz <= radius * radius ? asteroid : null;
    }

    /** Fills each large asteroid's ball of asteroid rock over the chunk's columns. */
    @Override
    public void method_12088(class_7138 randomState, class_2791 chunk) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int[] asteroid = asteroid(chunk.method_12004().method_33939(x), chunk.method_12004().method_33941(z));
                if (asteroid == null) continue;
                int dx = chunk.method_12004().method_33939(x) - asteroid[0], dz = chunk.method_12004().method_33941(z) - asteroid[2];
                int half = (int) Math.sqrt(asteroid[3] * asteroid[3] - dx * dx - dz * dz);
                for (int y = asteroid[1] - half; y <= asteroid[1] + half; y++) {
                    chunk.method_12010(new class_2338(x, y, z), GCBlocks.ASTEROID_ROCK.method_9564(), false);
                }
            }
        }
    }
}

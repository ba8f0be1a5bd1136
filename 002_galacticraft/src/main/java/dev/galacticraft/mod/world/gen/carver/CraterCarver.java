/*
 * Carves shallow bowl-shaped craters into a chunk. carve picks a crater centre inside the chunk at
 * pos, plus a radius, a depth factor and a "fresh" flag. Then, for each column of chunk within 64
 * blocks of that centre on both axes, craterDepth turns the column's distance into a depth and
 * carveColumn removes that many blocks downward from the surface. Chunks that reference the
 * configured moon village structure are left untouched.
 */
package dev.galacticraft.mod.world.gen.carver;

import com.mojang.serialization.Codec;

import dev.galacticraft.mod.world.gen.carver.config.CraterCarverConfig;
import dev.galacticraft.mod.world.gen.structure.GCStructures;

import java.util.function.Function;

import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2902;
import net.minecraft.class_2939;
import net.minecraft.class_3195;
import net.minecraft.class_5819;
import net.minecraft.class_5873;
import net.minecraft.class_6350;
import net.minecraft.class_6643;
import net.minecraft.class_6880;
import net.minecraft.class_7924;

public class CraterCarver extends class_2939<CraterCarverConfig> {
    public CraterCarver(Codec<CraterCarverConfig> codec) {
        super(codec);
    }

    @Override
    public boolean method_12702(class_5873 context, CraterCarverConfig config, class_2791 chunk, Function<class_2338, class_6880<class_1959>> posToBiome, class_5819 random, class_6350 aquiferSampler, class_1923 pos, class_6643 carvingMask) {
        // The centre gets a random x and z offset of 0 to 15 inside the chunk at pos, at y 0; only
        // its x and z are used.
        class_2338 craterCenter = pos.method_35231(random.method_43048(16), 0, random.method_43048(16));
        // If the chunk holds any reference to the village structure, nothing is carved and false
        // is returned.
        if (!chunk.method_12180(context.method_39115().method_30530(class_7924.field_41246).method_31140(GCStructures.Moon.VILLAGE)).isEmpty()) {
            return false;
        } else {
            // One mutable position is shared by every column; carveColumn resets it before each
            // use.
            class_2338.class_2339 mutable = craterCenter.method_25503();
            // The radius starts at 8 and adds up to (maxRadius - minRadius), so it never reaches
            // maxRadius unless minRadius is below 8.
            double radius = 8.0 + random.method_43058() * (config.maxRadius - config.minRadius);
            // Because && binds tighter than ||, a small radius is rerolled only on a coin flip,
            // but a radius above maxRadius - idealRangeOffset is always rerolled, and only once.
            // With min 10, max 30 and offset 5, a radius of 26 is always drawn again.
            if (random.method_43056() && radius < config.minRadius + config.idealRangeOffset || radius > config.maxRadius - config.idealRangeOffset) {
                radius = 8.0 + random.method_43058() * (config.maxRadius - config.minRadius);
            }

            // This gives a depth factor in (0.85, 1.15].
            double depthMultiplier = 1.0 - (random.method_43058() - 0.5) * 0.3;
            // One crater in 16 is fresh: it digs one block deeper and skips the biome resurfacing
            // in carveColumn.
            boolean fresh = random.method_43048(16) == 1;

            for (int innerChunkX = 0; innerChunkX < 16; innerChunkX++) {
                for (int innerChunkZ = 0; innerChunkZ < 16; innerChunkZ++) {
                    double xDev = Math.abs(chunk.method_12004().method_33939(innerChunkX) - craterCenter.method_10263());
                    double zDev = Math.abs(chunk.method_12004().method_33941(innerChunkZ) - craterCenter.method_10260());
                    if (xDev >= 0.0 && xDev < 64.0 && zDev >= 0.0 && zDev < 64.0) {
                        double toDig = craterDepth(config, xDev, zDev, radius, depthMultiplier, fresh);
                        carveColumn(context, config, chunk, posToBiome, carvingMask, mutable, innerChunkX, innerChunkZ, toDig, fresh);
                    }
                }
            }

            return true;
        }
    }

    private static double craterDepth(CraterCarverConfig config, double xDev, double zDev, double radius, double depthMultiplier, boolean fresh) {
        double toDig = 0.0;
        // Depth is (5 - 6·d⁴)·multiplier·depthScale, where d² is the squared distance over the
        // squared radius. Halfway out, d² is 0.25, so 5 - 6·0.0625 = 4.625. The depth falls to
        // zero once d² reaches about 0.913.
        if (xDev * xDev + zDev * zDev < radius * radius) {
            xDev /= radius;
            zDev /= radius;
            double sqrtY = xDev * xDev + zDev * zDev;
            double yDev = sqrtY * sqrtY * 6.0;
            double craterDepth = 5.0 - yDev;
            craterDepth *= depthMultiplier;
            craterDepth *= config.depthScale;
            if (craterDepth > 0.0) {
                toDig = craterDepth;
            }
        }

        // At the centre, with both factors at 1, the depth of 5 becomes 6, or 7 when fresh. Depths
        // below 1 are left as they are.
        if (toDig >= 1.0) {
            toDig += 1.0;
            if (fresh) {
                toDig += 1.0;
            }
        }

        return toDig;
    }

    private void carveColumn(
            class_5873 context,
            CraterCarverConfig config,
            class_2791 chunk,
            Function<class_2338, class_6880<class_1959>> posToBiome,
            class_6643 carvingMask,
            class_2338.class_2339 mutable,
            int innerChunkX,
            int innerChunkZ,
            double toDig,
            boolean fresh
    ) {
        class_2338.class_2339 copy = new class_2338.class_2339();
        int surfaceY = chunk.method_12005(class_2902.class_2903.field_13194, innerChunkX, innerChunkZ) + 1;
        mutable.method_10103(chunk.method_12004().method_33939(innerChunkX), surfaceY, chunk.method_12004().method_33941(innerChunkZ));
        // A toDig of 0 means nothing is dug; 2.3 digs 3 blocks.
        int blocksToDig = (int)Math.ceil(toDig);

        for (int dug = 0; dug < blocksToDig; dug++) {
            // The position moves down before each check, so the first block tried is the top block
            // at the surface height.
            mutable.method_10098(class_2350.field_11033);
            if (!method_12709(config, chunk.method_8320(mutable))) {
                break;
            }

            // The top block is replaced only if it is not air or its mask cell is already set;
            // deeper blocks always are.
            if (!chunk.method_8320(mutable).method_26215() || carvingMask.method_38868(innerChunkX, mutable.method_10264(), innerChunkZ) || dug > 0) {
                chunk.method_12010(mutable, field_13301, false);
                if (dug == 0) {
                    carvingMask.method_38865(innerChunkX, mutable.method_10264(), innerChunkZ);
                }

                // On the last block of a non-fresh crater, if the block two below is not air, the
                // block just below is replaced by the material the context gives for that
                // position.
                if (!fresh && dug + 1 == blocksToDig && !chunk.method_8320(copy.method_10101(mutable).method_10104(class_2350.field_11033, 2)).method_26215()) {
                    context.method_39114(posToBiome, chunk, mutable, false)
                            .ifPresent(blockState -> chunk.method_12010(mutable.method_10098(class_2350.field_11033), blockState, false));
                }
            }
        }
    }

    @Override
    public boolean method_12705(CraterCarverConfig config, class_5819 random) {
        // config.field_13738 is the chance that a chunk starts a crater.
        return random.method_43057() <= config.field_13738;
    }
}

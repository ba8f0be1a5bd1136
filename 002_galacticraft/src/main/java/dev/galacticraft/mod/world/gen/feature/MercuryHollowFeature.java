/*
 * Digs a shallow oval basin into the surface around the origin, lines its floor with hollow
 * deposit, then sprinkles deposit on the surface just outside the rim. Every column in a bounding
 * box is tested against a noise-warped, stretched radius. Columns whose surface block is not
 * solid, or whose surface sits more than 2 blocks off the origin's surface height, are left alone.
 */
package dev.galacticraft.mod.world.gen.feature;

import com.mojang.serialization.Codec;

import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.world.gen.volcano.VolcanoMath;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * Shallow hollows in level ground: a noisy-edged basin is dug out and floored
 * with hollow deposit, with a sparse scatter of deposit around its rim.
 */
public class MercuryHollowFeature extends class_3031<class_3111> {
    public MercuryHollowFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();
        // Radius is 3.0 to 6.5 and stretch is 0.7 to 1.3; the noise seed is drawn once, so the
        // whole rim shares one edge shape.
        double radius = 3.0 + random.method_43058() * 3.5;
        double stretch = 0.7 + random.method_43058() * 0.6;
        long noiseSeed = random.method_43055();
        class_2680 deposit = GCBlocks.HOLLOW_DEPOSIT.method_9564();
        // The box covers the widest the edge can reach. For example, radius 5 and stretch 0.8 give
        // reach ceil(7)+1 = 8 on x and ceil(8/0.8) = 10 on z, since z distances are multiplied by
        // stretch below.
        int reach = (int) Math.ceil(radius * 1.4) + 1;
        int reachZ = (int) Math.ceil(reach / stretch);
        int level0 = level.method_8624(class_2902.class_2903.field_13194, origin.method_10263(), origin.method_10260()) - 1;
        boolean placed = false;
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dz = -reachZ; dz <= reachZ; dz++) {
                double angle = Math.atan2(dz, dx);
                // Noise is sampled on a circle of radius 1.8 around (4, 4), so the edge depends
                // only on direction and closes smoothly all the way round.
                double edge = radius * (1.0 + 0.25 * VolcanoMath.valueNoise(noiseSeed, Math.cos(angle) * 1.8 + 4, Math.sin(angle) * 1.8 + 4));
                double d = Math.hypot(dx, dz * stretch) / edge;
                int x = origin.method_10263() + dx, z = origin.method_10260() + dz;
                int top = level.method_8624(class_2902.class_2903.field_13194, x, z) - 1;
                class_2338 ground = new class_2338(x, top, z);
                if (!level.method_8320(ground).method_51367()) continue;
                if (Math.abs(top - level0) > 2) continue;
                // Example: at d 0.5 the surface block and the one beneath are cleared and deposit
                // goes two below the old surface; at d 0.8 one block is cleared and deposit goes
                // one below.
                if (d < 1.0) {
                    // dig the basin out, one block deeper toward the middle
                    int depth = d < 0.6 ? 2 : 1;
                    for (int i = 0; i < depth; i++)
                        level.method_8652(ground.method_10087(i), class_2246.field_10124.method_9564(), 2);
                    level.method_8652(ground.method_10087(depth), deposit, 2);
                    placed = true;
                }
                else if (d < 1.35 && random.method_43057() < 0.3f) {
                    // scatter stays on the surface
                    level.method_8652(ground, deposit, 2);
                }
            }
        }
        // Rim scatter alone does not count as a placement.
        return placed;
    }
}

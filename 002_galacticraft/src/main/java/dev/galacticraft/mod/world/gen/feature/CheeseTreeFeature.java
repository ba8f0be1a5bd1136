package dev.galacticraft.mod.world.gen.feature;

import com.mojang.serialization.Codec;

import dev.galacticraft.mod.content.GCBlocks;

import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * A moon cheese tree on solid ground: a trunk 3 to 5 blocks tall under a round crown of moon cheese
 * leaves.
 */
public class CheeseTreeFeature extends class_3031<class_3111> {
    public CheeseTreeFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();
        int top = level.method_8624(class_2902.class_2903.field_13194, origin.method_10263(), origin.method_10260());
        class_2338 base = new class_2338(origin.method_10263(), top, origin.method_10260());
        if (!level.method_8320(base.method_10074()).method_51367()) return false;

        int height = 3 + random.method_43048(3);
        for (int y = 0; y < height; y++) level.method_8652(base.method_10069(0, y, 0), GCBlocks.MOON_CHEESE_LOG.method_9564(), 2);
        // The crown is a ball of radius 2 around the trunk's top block; leaves fill only air, so
        // the trunk stays.
        class_2338 crown = base.method_10069(0, height - 1, 0);
        for (int dx = -2; dx <= 2; dx++) {
            for (int dy = -1; dy <= 2; dy++) {
                for (int dz = -2; dz <= 2; dz++) {
                    if (dx * dx + dy * dy + dz * dz > 5) continue;
                    class_2338 at = crown.method_10069(dx, dy, dz);
                    if (level.method_22347(at)) level.method_8652(at, GCBlocks.MOON_CHEESE_LEAVES.method_9564(), 2);
                }
            }
        }
        return true;
    }
}

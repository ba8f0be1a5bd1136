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
 * Decorates the cave chambers under the origin's column: from each cave ceiling hangs a cavernous
 * vine one to three blocks long, ending in its tip.
 */
public class LunarCaveDecorationFeature extends class_3031<class_3111> {
    public LunarCaveDecorationFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();
        int top = level.method_8624(class_2902.class_2903.field_13194, origin.method_10263(), origin.method_10260()) - 1;
        boolean placed = false;
        // Scans down from under the surface block; a ceiling is an air block under a solid one.
        for (int y = top - 1; y > level.method_31607(); y--) {
            class_2338 pos = new class_2338(origin.method_10263(), y, origin.method_10260());
            if (!level.method_22347(pos) || !level.method_8320(pos.method_10069(0, 1, 0)).method_51367()) continue;
            int length = 1 + random.method_43048(3);
            int hung = 0;
            // The vine stops early where the chamber is lower than its length.
            while (hung < length && level.method_22347(pos.method_10087(hung))) hung++;
            for (int i = 0; i < hung; i++) {
                level.method_8652(pos.method_10087(i), (i == hung - 1 ? GCBlocks.CAVERNOUS_VINES : GCBlocks.CAVERNOUS_VINES_PLANT).method_9564(), 2);
            }
            placed = true;
        }
        return placed;
    }
}

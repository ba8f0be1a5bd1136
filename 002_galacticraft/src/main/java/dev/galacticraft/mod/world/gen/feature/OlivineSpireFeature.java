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
 * A spire of olivine crystal, 3 to 6 blocks tall, standing on the solid top block of the origin's
 * column.
 */
public class OlivineSpireFeature extends class_3031<class_3111> {
    public OlivineSpireFeature(Codec<class_3111> codec) {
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
        int height = 3 + random.method_43048(4);
        // The spire grows only into air and stops at the first block in its way.
        for (int y = 0; y < height && level.method_22347(base.method_10069(0, y, 0)); y++) {
            level.method_8652(base.method_10069(0, y, 0), GCBlocks.OLIVINE_CLUSTER.method_9564(), 2);
        }
        return true;
    }
}

package dev.galacticraft.mod.world.gen.feature;

import dev.galacticraft.mod.content.GCBlocks;

import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5821;

/**
 * A vapor spout: a fumarole set into the solid top block of the origin's column.
 */
public class VaporSpoutFeature extends class_3031<class_3111> {
    public VaporSpoutFeature() {
        super(class_3111.field_24893);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_2338 origin = context.method_33655();
        // Heightmap minus one is the top block, so the fumarole replaces the ground rather than
        // sitting on it.
        class_2338 ground = new class_2338(origin.method_10263(),
                level.method_8624(class_2902.class_2903.field_13194, origin.method_10263(), origin.method_10260()) - 1, origin.method_10260());
        if (!level.method_8320(ground).method_51367()) return false;
        level.method_8652(ground, GCBlocks.FUMAROLE.method_9564(), 2);
        return true;
    }
}

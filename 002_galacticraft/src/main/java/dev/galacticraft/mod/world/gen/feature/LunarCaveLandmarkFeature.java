package dev.galacticraft.mod.world.gen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5821;

/**
 * Marks a cave below the surface: where a cave lies within 16 blocks under the origin's column, a
 * cairn of three blocks of the column's own top block stands on the surface.
 */
public class LunarCaveLandmarkFeature extends class_3031<class_3111> {
    static final int DEPTH = 16;

    public LunarCaveLandmarkFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_2338 origin = context.method_33655();
        int top = level.method_8624(class_2902.class_2903.field_13194, origin.method_10263(), origin.method_10260()) - 1;
        class_2338 ground = new class_2338(origin.method_10263(), top, origin.method_10260());
        class_2680 surface = level.method_8320(ground);
        if (!surface.method_51367()) return false;
        boolean cave = false;
        for (int depth = 1; depth <= DEPTH && !cave; depth++) cave = level.method_22347(ground.method_10087(depth));
        if (!cave) return false;
        for (int y = 1; y <= 3; y++) level.method_8652(ground.method_10069(0, y, 0), surface, 2);
        return true;
    }
}

/*
 * Digs a den. It finds the top block of the origin's column and gives up unless that block is
 * solid. It then hollows a ball of radius 2 or 3 centred DEPTH blocks below that block, and
 * finally clears a one-block shaft downward from the surface block itself. The shaft is what joins
 * the chamber to the surface, so it runs after the ball is carved.
 */
package dev.galacticraft.mod.world.gen.feature;

import com.mojang.serialization.Codec;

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
 * A burrower's den: a round chamber dug out below the surface, reached from the surface by a
 * one-block shaft.
 */
public class LunarBurrowerDenFeature extends class_3031<class_3111> {
    /** The chamber's centre lies this far below the surface block. */
    static final int DEPTH = 6;

    public LunarBurrowerDenFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();
        // The heightmap gives the first free height, so subtracting one gives the surface block.
        int top = level.method_8624(class_2902.class_2903.field_13194, origin.method_10263(), origin.method_10260()) - 1;
        class_2338 ground = new class_2338(origin.method_10263(), top, origin.method_10260());
        if (!level.method_8320(ground).method_51367()) return false;

        class_2680 air = class_2246.field_10124.method_9564();
        class_2338 centre = ground.method_10087(DEPTH);
        // nextInt(2) gives 0 or 1, so the radius is 2 or 3.
        int radius = 2 + random.method_43048(2);
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    // Only cells within the radius are cleared. With radius 2, offset (1, 1, 1)
                    // gives 3 ≤ 4 and is cleared, while (2, 1, 0) gives 5 and is kept.
                    if (dx * dx + dy * dy + dz * dz <= radius * radius) level.method_8652(centre.method_10069(dx, dy, dz), air, 2);
                }
            }
        }
        // The shaft clears depths 0 to 5. With radius 2 the chamber reaches up to 4 below the
        // surface, and with radius 3 up to 3 below, so the shaft always overlaps the chamber.
        for (int depth = 0; depth < DEPTH; depth++) level.method_8652(ground.method_10087(depth), air, 2);
        return true;
    }
}

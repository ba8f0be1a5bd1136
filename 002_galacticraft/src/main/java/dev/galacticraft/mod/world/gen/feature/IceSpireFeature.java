/*
 * Grows a tapering, leaning spire of the configured block state on a tagged surface. The generate
 * method walks the origin down and checks the block it reaches against the ground tag or a second
 * tag. It then rolls a height, base radius and lean, and calls placeLayer for each y from -2 to
 * height. placeLayer fills a disc for each layer, and canReplace decides which cells may be
 * overwritten.
 */
package dev.galacticraft.mod.world.gen.feature;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2963;
import net.minecraft.class_3031;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_6862;

public class IceSpireFeature extends class_3031<class_2963> {
    private final class_6862<class_2248> ground;

    public IceSpireFeature(class_6862<class_2248> ground) {
        super(class_2963.field_24874);
        this.ground = ground;
    }

    @Override
    public boolean method_13151(class_5821<class_2963> context) {
        class_5281 level = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 pos = context.method_33655();

        while (level.method_22347(pos) && pos.method_10264() > level.method_31607() + 2) pos = pos.method_10074();
        class_2680 below = level.method_8320(pos);
        if (!below.method_26164(this.ground) && !below.method_26164(class_3481.field_15467)) return false;

        int height = 5 + random.method_43048(6); // 5-10 blocks tall
        // One roll in ten adds 8 to 16 more, so tall spires reach 13 to 26 blocks.
        if (random.method_43048(10) == 0) height += 8 + random.method_43048(9);
        // With height 8 and a float of 0.5, this gives 2.0 + 0.3 = 2.3; any height of 13 or more
        // exceeds 3.2 and is capped.
        float base = Math.min(3.2F, height / 4.0F + random.method_43057() * 0.6F);
        float leanX = (random.method_43057() - 0.5F) * 0.3F;
        float leanZ = (random.method_43057() - 0.5F) * 0.3F;
        class_2680 ice = (context.method_33656()).field_13356;
        // A base of 2.3 gives 4, and placeLayer scans two cells beyond that so the lean offsets
        // stay inside the square.
        int reach = class_3532.method_15386(base) + 1;

        for (int y = -2; y <= height; y++) {
            float t = Math.max(0, y) / (float) height;
            // The radius shrinks from base + 0.4 at y <= 0 to 0.4 at the top, leaving a one-cell
            // tip.
            float radius = base * (float) Math.pow(1.0F - t, 0.85) + 0.4F;
            float cx = leanX * Math.max(0, y);
            float cz = leanZ * Math.max(0, y);
            placeLayer(level, random, pos, ice, y, radius, cx, cz, reach);
        }
        return true;
    }

    private void placeLayer(class_5281 level, class_5819 random, class_2338 pos, class_2680 ice, int y, float radius, float cx, float cz, int reach) {
        for (int dx = -reach - 2; dx <= reach + 2; dx++) {
            for (int dz = -reach - 2; dz <= reach + 2; dz++) {
                float distance = class_3532.method_15355((dx - cx) * (dx - cx) + (dz - cz) * (dz - cz));
                if (distance > radius) continue;
                // About a third of the rim cells above the ground are skipped, which roughens the
                // outline.
                if (distance > radius - 0.7F && y > 0 && random.method_43048(3) == 0) continue;

                // The y + 1 offset puts layer 0 one block above the seat, so layers -2 and -1 land
                // in the seat and below it.
                class_2338 at = pos.method_10069(dx, y + 1, dz);
                class_2680 existing = level.method_8320(at);
                if (canReplace(existing, y)) {
                    this.method_13153(level, at, ice);
                }
            }
        }
    }

    private boolean canReplace(class_2680 existing, int y) {
        // Layers below 0 replace only ground-tagged blocks; upper layers replace only cells that
        // pass method_26215.
        return y < 0 ? (existing.method_26164(this.ground) || existing.method_26164(class_3481.field_15467)) : existing.method_26215();
    }
}

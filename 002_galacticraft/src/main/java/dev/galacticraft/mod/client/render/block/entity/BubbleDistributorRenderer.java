package dev.galacticraft.mod.client.render.block.entity;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.block.entity.machine.OxygenBubbleDistributorBlockEntity;

import net.minecraft.class_1921;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_5614;
import net.minecraft.class_827;

/**
 * Draws the distributor's bubble while it is visible: a translucent sphere of the bubble's current
 * size, centred one block above the distributor, where its level's bubble manager centres it.
 */
public class BubbleDistributorRenderer implements class_827<OxygenBubbleDistributorBlockEntity> {
    private static final class_1921 BUBBLE = class_1921.method_23580(Constant.id("textures/obj/white.png"));
    /** Rings from pole to pole, and quads round each ring. */
    private static final int STACKS = 16, SLICES = 32;

    public BubbleDistributorRenderer(class_5614.class_5615 context) {
    }

    @Override
    public void method_3569(OxygenBubbleDistributorBlockEntity distributor, float partialTick, class_4587 poses, class_4597 buffers, int light, int overlay) {
        float radius = (float) distributor.getSize();
        if (!distributor.isBubbleVisible() || radius <= 0) return;
        class_4587.class_4665 pose = poses.method_23760();
        class_4588 out = buffers.getBuffer(BUBBLE);
        for (int stack = 0; stack < STACKS; stack++) {
            for (int slice = 0; slice < SLICES; slice++) {
                // Each quad's corners run round it counter-clockwise seen from outside.
                vertex(out, pose, radius, stack, slice, light, overlay);
                vertex(out, pose, radius, stack, slice + 1, light, overlay);
                vertex(out, pose, radius, stack + 1, slice + 1, light, overlay);
                vertex(out, pose, radius, stack + 1, slice, light, overlay);
            }
        }
    }

    /** The sphere's point on a ring (0 at the top pole) and round it, about the block centre above the distributor. */
    private static void vertex(class_4588 out, class_4587.class_4665 pose, float radius, int stack, int slice, int light, int overlay) {
        float polar = (float) Math.PI * stack / STACKS, azimuth = 2 * (float) Math.PI * slice / SLICES;
        float nx = class_3532.method_15374(polar) * class_3532.method_15362(azimuth), ny = class_3532.method_15362(polar), nz = class_3532.method_15374(polar) * class_3532.method_15374(azimuth);
        out.method_56824(pose, 0.5F + radius * nx, 1.5F + radius * ny, 0.5F + radius * nz)
                .method_22915(0.6F, 0.85F, 1.0F, 0.25F)
                .method_22913((float) slice / SLICES, (float) stack / STACKS)
                .method_22922(overlay)
                .method_60803(light)
                .method_60831(pose, nx, ny, nz);
    }

    @Override
    public boolean method_3563(OxygenBubbleDistributorBlockEntity distributor) {
        // The bubble reaches well beyond the distributor's block.
        return true;
    }
}

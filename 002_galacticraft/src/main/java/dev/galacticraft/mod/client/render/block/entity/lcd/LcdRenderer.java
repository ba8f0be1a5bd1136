package dev.galacticraft.mod.client.render.block.entity.lcd;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_765;
import net.minecraft.class_7833;

/**
 * Draws {@link LcdImage}s onto the top or front face of a block as flat quads.
 *
 * <p>Block and sky light are each floored at 12, so the display stays
 * readable in the dark.
 */
public final class LcdRenderer {
    private static final class_2960 WHITE = Constant.id("textures/obj/white.png");

    /** How far the glyph sits proud of the face, so it never z-fights the housing. */
    private static final float OFFSET = 0.001f;

    private LcdRenderer() {}

    /** Which face of the block the image is drawn on. */
    public enum Face { TOP, FRONT }

    /**
     * Returns {@code rgb} with an alpha that pulses on a shared millisecond
     * clock; each caller hands in its own offset to stagger the pulse.
     */
    public static int pulse(int rgb, int phaseOffset) {
        // Subtracting the offset shifts where this caller sits in the shared cycle.
        long t = class_156.method_658() - phaseOffset;
        // Swells and fades over the first 1.6 s of each 4.8 s cycle, then
        // stays dark for the rest of it.
        int period = 4800;
        // floorMod keeps local within 0 to 4799 even when the offset exceeds the clock.
        long local = Math.floorMod(t, (long) period);
        final int litMs = 1600;
        double u = Math.min(local / (double) litMs, 1.0);
        // u of 0 gives 0, u of 0.5 gives 255, and u of 1 gives 0 again. After 1.6 s u holds at 1,
        // so alpha stays 0.
        int level = (int) ((1 - Math.cos(u * Math.PI * 2)) * 127.5);
        // Any alpha already in rgb is replaced.
        return (level << 24) | (rgb & 0xFFFFFF);
    }

    /**
     * Draws {@code image} across the given face in {@code argb}, rotated to
     * the block's facing.
     */
    public static void draw(Face face, LcdImage image, int argb, class_2350 facing, class_4587 poseStack, class_4597 buffers, int packedLight, int overlay) {
        // An empty image pushes no pose and fetches no buffer.
        if (image.rects().isEmpty()) return;

        poseStack.method_22903();
        poseStack.method_22904(0.5, 0.5, 0.5);
        // The turn is about the block's vertical centre line, so the front face lands on the
        // facing side.
        poseStack.method_22907(class_7833.field_40716.rotationDegrees(-facing.method_10144()));
        poseStack.method_22904(-0.5, -0.5, -0.5);

        class_4588 glyphs = buffers.getBuffer(class_1921.method_23580(WHITE));
        Quad quad = new Quad(
                glyphs,
                poseStack.method_23760(),
                argb,
                overlay,
                class_765.method_23687(Math.max(12, class_765.method_24186(packedLight)), Math.max(12, class_765.method_24187(packedLight))),
                face == Face.TOP ? class_2350.field_11036 : class_2350.field_11035);

        // At 16 pixels per block, a rect spanning x 4 to 8 covers 0.25 to 0.5 of the face.
        float scale = 1f / image.pixelsPerBlock();
        for (LcdImage.Rect rect : image.rects()) {
            float u0 = rect.x1() * scale, u1 = rect.x2() * scale;
            float v0 = rect.y1() * scale, v1 = rect.y2() * scale;

            if (face == Face.TOP) {
                // A rect's (x, y) maps to the top face's (x, z).
                quad.emit(u0, 1 + OFFSET, v1, u1, 1 + OFFSET, v1, u1, 1 + OFFSET, v0, u0, 1 + OFFSET, v0);
            } else {
                // A rect's x maps to the front face's x and its y runs
                // downwards from the top of the block.
                quad.emit(
                        u0, 1 - v0, 1 + OFFSET,
                        u1, 1 - v0, 1 + OFFSET,
                        u1, 1 - v1, 1 + OFFSET,
                        u0, 1 - v1, 1 + OFFSET);
            }
        }

        // Pops the pose pushed above, so callers get their stack back unchanged.
        poseStack.method_22909();
    }

    /**
     * Emits vertices straight to a consumer, with one color, one light, one
     * overlay and one normal for all of them.
     */
    private record Quad(class_4588 consumer, class_4587.class_4665 pose, int argb, int overlay, int light, class_2350 face) {
        void emit(float... xyz) {
            for (int i = 0; i < xyz.length; i += 3) {
                // UV is fixed at the white texture's centre, so the colour comes wholly from argb.
                // The unsigned shift keeps alpha in 0 to 255.
                consumer.method_22918(pose.method_23761(), xyz[i], xyz[i + 1], xyz[i + 2])
                        .method_1336(argb >> 16 & 0xFF, argb >> 8 & 0xFF, argb & 0xFF, argb >>> 24)
                        .method_60803(light)
                        .method_22922(overlay)
                        .method_22913(0.5f, 0.5f)
                        .method_60831(pose, face.method_10148(), face.method_10164(), face.method_10165());
            }
        }
    }
}

package dev.galacticraft.mod.client.render;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.galacticraft.mod.client.model.GCRenderTypes;

import net.minecraft.class_276;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_6367;
import net.minecraft.class_757;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL30;

/// An offscreen layer for sky shapes drawn while a shader pack is active.
/// The layers of a frame are rendered into a separate target and composited
/// onto the pack's target once the frame ends. Without a pack, layers are
/// drawn immediately.
public final class ShaderPackSkyLayer {
    /// Lazily allocated to match the main target's size; resized only when
    /// that size changes, so steady-state frames allocate nothing.
    @Nullable
    private static class_6367 target;
    private static boolean framing;
    private static boolean used;
    /**
     * Guards against re-entry: a sky or overlay call made inside a layer's draw runs directly into
     * the target that is already bound.
     */
    private static boolean drawing;
    /**
     * Set only by the first layer of a frame, so later layers in the same frame never change how
     * the frame is composited.
     */
    private static boolean replacesSky;
    /**
     * Captured before the offscreen target is bound, and bound again once compositing ends.
     */
    private static int packFramebuffer;

    private ShaderPackSkyLayer() {
    }

    /// Whether a layer is being drawn now.
    public static boolean isDrawing() {
        return drawing;
    }

    /// Wraps a frame's layers: the first [#sky]/[#overlay] the frame draws
    /// opens the offscreen pass, and the accumulated layers composite onto
    /// the pack target once [pass] returns. Outside a shader pack, [pass]
    /// simply runs. Re-entrant calls pass through.
    public static void frame(final Runnable pass) {
        if (framing || !ShaderPackCompat.isActive()) {
            pass.run();
            return;
        }
        framing = true;
        try {
            pass.run();
        } finally {
            framing = false;
            // Runs in the finally block, so layers drawn before an exception in the pass are still
            // composited and the flags are reset for the next frame.
            if (used) {
                composite();
            }
            used = false;
        }
    }

    /// A layer that replaces the sky: the offscreen pass opens with the
    /// current clear colour at full alpha and is composited without blending.
    public static void sky(final Runnable draw) {
        draw(draw, true);
    }

    /// As [#sky], but into a fully transparent pass that is blended over the
    /// pack target.
    public static void overlay(final Runnable draw) {
        draw(draw, false);
    }

    private static void draw(final Runnable draw, final boolean replace) {
        if (drawing || !ShaderPackCompat.isActive() || GCRenderTypes.getSkyLayerShader() == null) {
            draw.run();
            return;
        }
        if (!framing) {
            // Called outside a frame: open a one-entry frame that composites
            // immediately.
            frame(() -> draw(draw, replace));
            return;
        }
        if (!used) {
            begin(replace);
        }
        // Bound on every layer, not only the first, so each layer lands in the offscreen target
        // whatever was bound in between.
        target.method_1235(true);
        // Always restored in the finally block, even if the draw throws.
        final Object phase = ShaderPackCompat.leaveSkyPhase();
        RenderSystem.setShader(class_757::method_34539);
        drawing = true;
        try {
            draw.run();
        } finally {
            drawing = false;
            ShaderPackCompat.restorePhase(phase);
        }
    }

    private static void begin(final boolean replace) {
        packFramebuffer = GL11.glGetInteger(GL30.GL_FRAMEBUFFER_BINDING);
        final class_276 main = class_310.method_1551().method_1522();
        if (target == null) {
            target = new class_6367(main.field_1482, main.field_1481, true, class_310.field_1703);
        } else if (target.field_1482 != main.field_1482 || target.field_1481 != main.field_1481) {
            target.method_1234(main.field_1482, main.field_1481, class_310.field_1703);
        }
        // A replacing layer starts from the current clear colour, fully
        // opaque; an overlay starts fully transparent.
        if (replace) {
            final float[] clear = new float[4];
            GL11.glGetFloatv(GL11.GL_COLOR_CLEAR_VALUE, clear);
            // Alpha is forced to 1 so the copied layer fully covers the pack target when blending
            // is off.
            target.method_1236(clear[0], clear[1], clear[2], 1.0F);
        } else {
            target.method_1236(0, 0, 0, 0);
        }
        // Cleared only when the pass opens; later layers of the frame accumulate on top.
        target.method_1230(class_310.field_1703);
        replacesSky = replace;
        used = true;
    }

    private static void composite() {
        final class_276 main = class_310.method_1551().method_1522();
        // Falls back to the framebuffer captured when the pass opened.
        if (!ShaderPackCompat.bindPackColorTarget()) {
            GlStateManager._glBindFramebuffer(GL30.GL_FRAMEBUFFER, packFramebuffer);
        }
        RenderSystem.depthMask(false);
        RenderSystem.disableDepthTest();
        RenderSystem.disableCull();
        // A replacing layer is copied as it is; an overlay blends with
        // premultiplied alpha.
        if (replacesSky) {
            RenderSystem.disableBlend();
        } else {
            RenderSystem.enableBlend();
            RenderSystem.blendFunc(GlStateManager.class_4535.ONE, GlStateManager.class_4534.ONE_MINUS_SRC_ALPHA);
        }
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.setShader(GCRenderTypes::getSkyLayerShader);
        RenderSystem.setShaderTexture(0, target.method_30277());
        final class_287 buffer = class_289.method_1348()
                .method_60827(class_293.class_5596.field_27382, class_290.field_1592);
        // One quad over the unit square, in the position-only format.
        buffer.method_22912(0, 0, 0).method_22912(1, 0, 0).method_22912(1, 1, 0).method_22912(0, 1, 0);
        class_286.method_43433(buffer.method_60800());
        // Restores the usual defaults rather than whatever state was set before compositing.
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.enableCull();
        RenderSystem.enableDepthTest();
        RenderSystem.depthMask(true);
        // The pack framebuffer is bound last, so it is what stays bound after compositing.
        main.method_1235(true);
        GlStateManager._glBindFramebuffer(GL30.GL_FRAMEBUFFER, packFramebuffer);
    }
}

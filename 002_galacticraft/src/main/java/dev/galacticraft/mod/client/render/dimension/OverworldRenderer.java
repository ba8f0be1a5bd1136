package dev.galacticraft.mod.client.render.dimension;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.galacticraft.mod.client.render.ShaderPackCompat;

import net.minecraft.class_1657;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

/**
 * The Overworld as a rocket climbs out of it.
 */
public class OverworldRenderer {
    private static final class_2960 SUN = class_2960.method_60655("minecraft", "textures/environment/sun.png");
    /** The stars of space, which come out as the rocket climbs. */
    final StarManager starManager = new StarManager();

    /**
     * The fog's colour above height 200: the level's sky colour, fading to the black of space by
     * height 400.
     */
    public static class_243 getFogColor(class_638 level, float partialTicks, class_243 camera) {
        double space = class_3532.method_15350((camera.field_1351 - 200.0) / 200.0, 0.0, 1.0);
        return level.method_23777(camera, partialTicks).method_1021(1.0 - space);
    }

    /**
     * The sky in place of the vanilla one while a rocket climbs above height 200. The frame behind
     * it is cleared to the fog's colour, which fades to black, so only the stars and the sun are
     * drawn: the stars come out with the climb, fully by height 400 (or at the night's brightness
     * when that is more), and the sun keeps its place in the day.
     */
    public void renderOverworldSky(class_1657 player, Matrix4f frustum, Matrix4f projection, float partialTicks, class_4184 camera, boolean foggy, Runnable fogSetup) {
        fogSetup.run();
        if (foggy) return;
        class_638 level = (class_638) player.method_37908();
        float space = (float) class_3532.method_15350((camera.method_19326().field_1351 - 200.0) / 200.0, 0.0, 1.0);
        float angle = level.method_30274(partialTicks) * 360.0F;
        RenderSystem.depthMask(false);
        class_4587 matrices = new class_4587();
        matrices.method_34425(frustum);
        matrices.method_22907(class_7833.field_40716.rotationDegrees(-90.0F));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(angle));
        this.starManager.draw(matrices, projection, Math.max(level.method_23787(partialTicks), space));
        ShaderPackCompat.renderSun(frustum, angle, matrices.method_23760().method_23761(), matrix -> {
            RenderSystem.setShader(class_757::method_34542);
            RenderSystem.setShaderTexture(0, SUN);
            RenderSystem.enableBlend();
            RenderSystem.blendFunc(GlStateManager.class_4535.SRC_ALPHA, GlStateManager.class_4534.ONE);
            ConfigurableSkyRenderer.drawQuad(matrix, 30.0F);
            RenderSystem.disableBlend();
            RenderSystem.defaultBlendFunc();
        });
        RenderSystem.depthMask(true);
    }
}

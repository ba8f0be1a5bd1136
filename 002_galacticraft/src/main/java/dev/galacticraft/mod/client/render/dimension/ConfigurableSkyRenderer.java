/*
 * Draws a configurable space sky from the current world's SkyConfig, reached through the registry
 * adapter in GCDimensionEffects. Each render call builds one celestial matrix from the frame's
 * position matrix and the world's sky angle. Celestial bodies are drawn with that matrix, scaled
 * by star brightness, then the sun quad if no surface renderer took over. On Jupiter, when core
 * heat is positive, a coloured dome replaces everything else. Every exit path restores the same
 * depth, cull and blend state that the start of render changes.
 */
package dev.galacticraft.mod.client.render.dimension;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import dev.galacticraft.api.universe.celestialbody.SkyConfig;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.render.ShaderPackCompat;
import dev.galacticraft.mod.client.render.dimension.star.CelestialBodyRendererManager;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import net.minecraft.class_243;
import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_758;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

public class ConfigurableSkyRenderer extends SpaceSkyRenderer {
    public static final ConfigurableSkyRenderer INSTANCE = new ConfigurableSkyRenderer();
    /**
     * Height of the sun quad in drawQuad's local space, on the +Y axis before the matrix rotates
     * it.
     */
    private static final float CELESTIAL_DISTANCE = 100.0F;

    /**
     * Depth writes are turned off for the whole sky pass, so both exit paths must turn them back
     * on.
     */
    @Override
    public void render(GCWorldRenderContext context) {
        SkyConfig sky = SpaceDimensionEffects.sky(context.world());

        RenderSystem.depthMask(false);
        RenderSystem.disableBlend();
        class_758.method_23792();

        float partialTicks = context.tickCounter().method_60637(true);
        // Scales the world value by 360 to get a rotation in degrees, which tilts both the body
        // matrix and the sun.
        float skyAngle = context.world().method_30274(partialTicks) * 360.0F;
        class_4587 celestialMatrices = new class_4587();
        celestialMatrices.method_34425(context.positionMatrix());
        celestialMatrices.method_22907(class_7833.field_40718.rotationDegrees(skyAngle));

        // While core heat is positive the dome is drawn in place of stars and sun. The early
        // return must repeat the closing state reset, since the code after it is skipped.
        if (context.world().method_27983().equals(GCDimensions.JUPITER)
                && JupiterDimensionEffects.coreHeat(class_310.method_1551().field_1773.method_19418().method_19326().field_1351) > 0.0) {
            renderJupiterCore(context, partialTicks);
            RenderSystem.setShaderColor(1, 1, 1, 1);
            RenderSystem.enableCull();
            RenderSystem.disableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.depthMask(true);
            return;
        }

        float stars = SpaceDimensionEffects.INSTANCE.getStarBrightness(context.world(), partialTicks);
        // Jupiter never shows stars, even when core heat is zero and the dome is not drawn.
        if (context.world().method_27983().equals(GCDimensions.JUPITER)) {
            stars = 0.0F;
        }

        if (stars > 0) {
            context.profiler().method_15396("space_sky_bodies");
            // Star brightness is used as a grey tint, so fading brightness darkens the bodies
            // instead of hiding them.
            RenderSystem.setShaderColor(stars, stars, stars, 1.0F);
            CelestialBodyRendererManager bodies = celestialBodyRendererManager(context);
            bodies.updateSolarPosition(0, 0, 0);
            bodies.render(context, celestialMatrices.method_23760().method_23761());
            RenderSystem.setShaderColor(1, 1, 1, 1);
            context.profiler().method_15407();
        }

        // The sun is drawn only when SurfaceCelestialRenderer.render returns false and the sky
        // config gives a positive sun size. Because of &&, a true result skips the size check.
        if (!SurfaceCelestialRenderer.render(context) && sky.sunSize() > 0) {
            context.profiler().method_15396("space_sky_sun");
            ShaderPackCompat.renderSun(context.positionMatrix(), skyAngle, celestialMatrices.method_23760().method_23761(), (matrix) -> {
                RenderSystem.setShader(class_757::method_34542);
                RenderSystem.setShaderTexture(0, Constant.Skybox.SUN_MOON);
                RenderSystem.setShaderColor(1, 1, 1, 1);
                RenderSystem.enableBlend();
                // ONE/ONE blending adds the texture onto the sky, so black parts of the texture
                // leave the sky unchanged.
                RenderSystem.blendFunc(GlStateManager.class_4535.ONE, GlStateManager.class_4534.ONE);
                drawQuad(matrix, sky.sunSize());
                RenderSystem.disableBlend();
            });
            context.profiler().method_15407();
        }

        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableCull();
        RenderSystem.disableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.depthMask(true);
    }

    /**
     * Builds a dome of 8 latitude bands by 24 segments, so 192 four-vertex cells, with colours
     * blended between the fog colour and heat-shifted tints above and below. It reads the heat
     * again and returns when it is not positive, so it also works if called outside render's
     * check.
     */
    private static void renderJupiterCore(GCWorldRenderContext context, float partialTicks) {
        double heat = JupiterDimensionEffects.coreHeat(class_310.method_1551().field_1773.method_19418().method_19326().field_1351);
        if (heat <= 0.0) return;

        class_243 haze = JupiterDimensionEffects.INSTANCE.coreFog(context.world(), partialTicks);
        // Higher heat makes the tint above darker, and blue fades faster than red. At heat 1 the
        // factors are 0.4, 0.25 and 0.15.
        class_243 above = haze.method_18805(1.0 - 0.60 * heat, 1.0 - 0.75 * heat, 1.0 - 0.85 * heat);
        class_243 below = haze.method_35590(new class_243(1.0, 0.93, 0.78), 0.65 * heat);

        double[] elevation = {90, 50, 20, 6, 0, -6, -20, -50, -90};
        class_243[] color = new class_243[elevation.length];
        for (int i = 0; i < elevation.length; i++) {
            double e = elevation[i];
            // The weight pow(|e|/90, 0.6) is 0 at the horizon and 1 at ±90, and rises quickly near
            // the horizon. At 6° it is about 0.20, and at 20° about 0.41.
            color[i] = e >= 0 ? haze.method_35590(above, Math.pow(e / 90.0, 0.6)) : haze.method_35590(below, Math.pow(-e / 90.0, 0.6));
        }

        RenderSystem.setShader(class_757::method_34540); // POSITION_COLOR
        Matrix4f matrix = context.positionMatrix();
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1576);
        int segments = 24;
        // Each cell joins ring and ring+1 between angles a0 and a1. The vertex order a0, a1 at the
        // lower ring index, then a1, a0 at the next, keeps a consistent winding.
        for (int ring = 0; ring < elevation.length - 1; ring++) {
            for (int seg = 0; seg < segments; seg++) {
                double a0 = (seg) * Math.PI * 2.0 / segments;
                double a1 = (seg + 1) * Math.PI * 2.0 / segments;
                skyVertex(buffer, matrix, a0, elevation[ring], color[ring]);
                skyVertex(buffer, matrix, a1, elevation[ring], color[ring]);
                skyVertex(buffer, matrix, a1, elevation[ring + 1], color[ring + 1]);
                skyVertex(buffer, matrix, a0, elevation[ring + 1], color[ring + 1]);
            }
        }
        RenderSystem.disableCull(); // Sky geometry is rendered from inside the dome
        class_286.method_43433(buffer.method_60800());
        RenderSystem.enableCull();
    }

    /**
     * Turns azimuth and elevation into a point on a sphere of radius 150. For example, azimuth 0
     * and elevation 0 give (150, 0, 0), and elevation 90 gives (0, 150, 0).
     */
    private static void skyVertex(class_287 buffer, Matrix4f matrix, double azimuth, double elevationDegrees, class_243 color) {
        double e = Math.toRadians(elevationDegrees);
        float r = 150.0f;
        buffer.method_22918(matrix, (float) (Math.cos(azimuth) * Math.cos(e) * r), (float) (Math.sin(e) * r), (float) (Math.sin(azimuth) * Math.cos(e) * r))
                .method_22915((float) color.field_1352, (float) color.field_1351, (float) color.field_1350, 1.0f);
    }

    /**
     * A square of half-width size centred on the Y axis, with texture coordinates 0 to 1 across
     * its corners. The caller sets the shader, texture and blend first.
     */
    static void drawQuad(Matrix4f matrix, float size) {
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1585);
        buffer.method_22918(matrix, -size, CELESTIAL_DISTANCE, -size).method_22913(0.0f, 0.0f);
        buffer.method_22918(matrix, size, CELESTIAL_DISTANCE, -size).method_22913(1.0f, 0.0f);
        buffer.method_22918(matrix, size, CELESTIAL_DISTANCE, size).method_22913(1.0f, 1.0f);
        buffer.method_22918(matrix, -size, CELESTIAL_DISTANCE, size).method_22913(0.0f, 1.0f);
        class_286.method_43433(buffer.method_60800());
    }
}

/*
 * Draws the sky for the asteroid dimension. Stars come first, turned by an angle taken from the
 * world each frame. Then, unless SurfaceCelestialRenderer.render reports that it already drew the
 * sky, it draws a textured sun quad above and a smaller earth quad below. Every piece composes on
 * one matrix stack seeded from the context's position matrix. Depth writes stay off from the start
 * of render until its last step.
 */
package dev.galacticraft.mod.client.render.dimension;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_286;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_293;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_757;
import net.minecraft.class_7833;

import org.joml.Matrix4f;

public class AsteroidSkyRenderer extends SpaceSkyRenderer {
    public static final AsteroidSkyRenderer INSTANCE = new AsteroidSkyRenderer();

    @Override
    public void render(GCWorldRenderContext context) {
        context.profiler().method_15396("asteroid_sky_renderer");

        RenderSystem.disableBlend();
        RenderSystem.depthMask(false);
        float partialTicks = context.tickCounter().method_60637(true);
        class_4587 matrices = new class_4587();
        // Each push below starts from this camera transform, so every block's rotations stay
        // relative to the view.
        matrices.method_34425(context.positionMatrix());

        {
            context.profiler().method_15396("stars");
            matrices.method_22903();
            // The three rotations are applied in this order. The fixed -19 degree tilt is applied
            // last, so it does not change over time.
            matrices.method_22907(class_7833.field_40716.rotationDegrees(context.world().method_30274(partialTicks)* 360.0F - 90.0F));
            matrices.method_22907(class_7833.field_40714.rotationDegrees(context.world().method_30274(partialTicks) * 360.0F));
            matrices.method_22907(class_7833.field_40716.rotationDegrees(-19.0F));
            starManager.render(matrices, context.projectionMatrix(), context.world(), partialTicks);
            // Popping here stops the star rotations from leaking into the sun and earth
            // transforms.
            matrices.method_22909();

            context.profiler().method_15407();
        }

        // Hardcoded sun and earth, unless SurfaceCelestialRenderer already drew the sky.
        if (!SurfaceCelestialRenderer.render(context)) {
            {
                context.profiler().method_15396("sun");
                matrices.method_22903();
                matrices.method_22907(class_7833.field_40718.rotationDegrees(context.world().method_30274(partialTicks) * 360.0F));
                Matrix4f matrix = matrices.method_23760().method_23761();

                RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);

                // Corners at plus and minus 6 on x and z at height 100 give a 12-unit square
                // straight overhead before rotation.
                float size = 6.0F;
                RenderSystem.setShader(class_757::method_34542);
                RenderSystem.setShaderTexture(0, Constant.CelestialBody.SOL);
                class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1585);
                buffer.method_22918(matrix, -size, 100.0F, -size).method_22913(0.0F, 0.0F);
                buffer.method_22918(matrix, size, 100.0F, -size).method_22913(1.0F, 0.0F);
                buffer.method_22918(matrix, size, 100.0F, size).method_22913(1.0F, 1.0F);
                buffer.method_22918(matrix, -size, 100.0F, size).method_22913(0.0F, 1.0F);
                class_286.method_43433(buffer.method_60800());
                matrices.method_22909();

                context.profiler().method_15407();
            }

            {
                context.profiler().method_15396("earth");
                matrices.method_22903();
                Matrix4f matrix = matrices.method_23760().method_23761();
                float size = 1.0F;
                assert class_310.method_1551().field_1724 != null;
                // The difference between the two values is scaled by 0.01 into degrees. For
                // example, a difference of 500 adds 5 degrees to the earth's rotation.
                float earthRotation = (float) (context.world().method_43126().method_10260() - class_310.method_1551().field_1724.method_23321()) * 0.01F;
                matrices.method_22905(0.6F,0.6F,0.6F);
                matrices.method_22907(class_7833.field_40714.rotationDegrees(context.world().method_30274(partialTicks) * 360.0F * 0.001F + earthRotation + 200.0F));
                // The earth block sets no shader or color of its own, so it relies on the ones the
                // sun block set just before.
                RenderSystem.setShaderTexture(0, Constant.CelestialBody.EARTH);
                class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1585);
                // These are the sun's corners in reverse order at y -100, so the quad's winding
                // faces back toward the origin from below.
                buffer.method_22918(matrix, -size, -100.0F, size).method_22913(0.0F, 1.0F);
                buffer.method_22918(matrix, size, -100.0F, size).method_22913(1.0F, 1.0F);
                buffer.method_22918(matrix, size, -100.0F, -size).method_22913(1.0F, 0.0F);
                buffer.method_22918(matrix, -size, -100.0F, -size).method_22913(0.0F, 0.0F);
                class_286.method_43433(buffer.method_60800());
                context.profiler().method_15407();

                matrices.method_22909();
            }
        }


        // This restores the depth writes that were disabled at the start, before the outer
        // profiler section closes.
        RenderSystem.depthMask(true);
        context.profiler().method_15407();
    }
}

package dev.galacticraft.mod.client.render.dimension;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexBuffer;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.mojang.math.Axis;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.render.ShaderPackCompat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.FogRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/**
 * Mercury sky: a flat sky plane, stars kept visible in daylight, the sun glow and sun, then dark
 * planes below. The constructor creates and uploads GPU vertex buffers, so building INSTANCE needs
 * the render context.
 */
public class MercurySkyRenderer {
    public static final MercurySkyRenderer INSTANCE = new MercurySkyRenderer();
    private static final float MIN_STAR_BRIGHTNESS = 0.55f;
    private final Minecraft minecraft = Minecraft.getInstance();
    public VertexBuffer starBuffer;
    public VertexBuffer skyBuffer;
    public VertexBuffer darkBuffer;
    private final float sunSize;

    public MercurySkyRenderer() {
        super();
        // Half-width of the sun quad: 45.
        this.sunSize = 2 * 22.5f;
        this.starBuffer = new VertexBuffer(VertexBuffer.Usage.STATIC);
        this.starBuffer.bind();
        this.starBuffer.upload(StarManager.buildStarField(10842, 24_000, 11_000, 210));
        VertexBuffer.unbind();
        this.skyBuffer = new VertexBuffer(VertexBuffer.Usage.STATIC);
        int edgeSize = 64;
        int slotCount = 6;
        float height = 16.0f;
        BufferBuilder buffer = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION);
        RenderSystem.setShader(GameRenderer::getPositionShader);
        // Thirteen by thirteen 64-block quads, spanning -384 to 448 on each axis, at height 16
        // above the camera.
        for (int x = -slotCount * edgeSize; x <= slotCount * edgeSize; x += edgeSize) {
            for (int z = -slotCount * edgeSize; z <= slotCount * edgeSize; z += edgeSize) {
                buffer.addVertex((float)x, height, (float)z).addVertex((float)(x + edgeSize), height, (float)z).addVertex((float)(x + edgeSize), height, (float)(z + edgeSize)).addVertex((float)x, height, (float)(z + edgeSize));
            }
        }
        this.skyBuffer.bind();
        this.skyBuffer.upload(buffer.buildOrThrow());
        VertexBuffer.unbind();
        this.darkBuffer = new VertexBuffer(VertexBuffer.Usage.STATIC);
        height = -16.0f;
        buffer = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION);
        for (int x = -slotCount * edgeSize; x <= slotCount * edgeSize; x += edgeSize) {
            for (int z = -slotCount * edgeSize; z <= slotCount * edgeSize; z += edgeSize) {
                // Vertex order is reversed relative to the sky plane, flipping the winding so this
                // plane faces the opposite way.
                buffer.addVertex((float)(x + edgeSize), height, (float)(z + 0)).addVertex((float)(x + 0), height, (float)(z + 0)).addVertex((float)(x + 0), height, (float)(z + edgeSize)).addVertex((float)(x + edgeSize), height, (float)(z + edgeSize));
            }
        }
        this.darkBuffer.bind();
        this.darkBuffer.upload(buffer.buildOrThrow());
        VertexBuffer.unbind();
    }

    public void render(GCWorldRenderContext context) {
        ClientLevel level = context.world();
        float partialTicks = context.tickCounter().getGameTimeDeltaPartialTick(true);
        PoseStack poseStack = new PoseStack();
        poseStack.mulPose(context.positionMatrix());
        Vec3 skyColor = level.getSkyColor(context.camera().getPosition(), partialTicks);
        float skyR = (float)skyColor.x;
        float skyG = (float)skyColor.y;
        float skyB = (float)skyColor.z;
        // Sky layers write no depth; depth writing is restored at the end of render.
        RenderSystem.depthMask(false);
        FogRenderer.levelFogColor();
        RenderSystem.setShaderColor(skyR, skyG, skyB, 1.0f);
        // The shader current here is captured and reused for both dark-plane draws below, after
        // the glow and sun have switched the current shader.
        ShaderInstance shader = RenderSystem.getShader();
        this.skyBuffer.bind();
        this.skyBuffer.drawWithShader(poseStack.last().pose(), context.projectionMatrix(), shader);
        VertexBuffer.unbind();
        RenderSystem.enableBlend();
        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        // Stars never drop below 0.55 brightness, so they stay visible at midday.
        float displayStars = Math.max(MIN_STAR_BRIGHTNESS, level.getStarBrightness(partialTicks));
        if (displayStars > 0.0f) {
            poseStack.pushPose();
            poseStack.mulPose(Axis.YN.rotationDegrees(90.0f));
            // One full turn per day, plus a fixed -19 degree tilt applied after it.
            poseStack.mulPose(Axis.XN.rotationDegrees(level.getTimeOfDay(partialTicks) * 360.0f));
            poseStack.mulPose(Axis.YN.rotationDegrees(-19.0f));
            RenderSystem.setShaderColor(displayStars, displayStars, displayStars, displayStars);
            // Stars are drawn without fog.
            FogRenderer.setupNoFog();
            this.starBuffer.bind();
            this.starBuffer.drawWithShader(poseStack.last().pose(), context.projectionMatrix(), GameRenderer.getPositionColorShader());
            VertexBuffer.unbind();
            poseStack.popPose();
        }
        // Sun glow, skipped when a shader pack owns the sky draws or the surface celestial renderer is available.
        if (!ShaderPackCompat.ownsSkyDraws() && !SurfaceCelestialRenderer.available()) {
        float[] sunColor = new float[4];
        poseStack.pushPose();
        poseStack.mulPose(Axis.YN.rotationDegrees(90.0f));
        poseStack.mulPose(Axis.XN.rotationDegrees(level.getTimeOfDay(partialTicks) * 360.0f));
        sunColor[0] = 1.0f;
        sunColor[1] = 0.9607843f;
        sunColor[2] = 0.8627451f;
        sunColor[3] = 0.35f;
        float sunR = sunColor[0];
        float sunG = sunColor[1];
        float sunB = sunColor[2];
        // Glow strength is the inverse of star brightness, so it fades toward night.
        float sunFactor = 1.0f - level.getStarBrightness(partialTicks);
        RenderSystem.setShader(GameRenderer::getPositionColorShader);
        BufferBuilder buffer = Tesselator.getInstance().begin(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.POSITION_COLOR);
        float r = sunR * sunFactor;
        float g = sunG * sunFactor;
        float b = sunB * sunFactor;
        // Centre alpha rises as the glow fades: sunFactor 1 gives 0.7, and 0.5 gives 1.4. The
        // 1.0E-3 floor keeps the divisor from reaching zero at full night.
        float a = sunColor[3] * 2.0f / Math.max(1.0E-3f, sunFactor);
        buffer.addVertex(poseStack.last().pose(), 0.0f, 100.0f, 0.0f).setColor(r, g, b, a);
        r = sunColor[0] * sunFactor;
        g = sunColor[1] * sunFactor;
        // Rim blue is cut to a twentieth, warming the edge of the inner glow.
        b = sunColor[2] * sunFactor / 20.0f;
        a = 0.0f;
        float extent = 40.0f;
        Matrix4f pose = poseStack.last().pose();
        // Eight rim points, square corners at ±40 and axis points at ±60, with the first repeated
        // to close the fan.
        buffer.addVertex(pose, -extent, 100.0f, -extent).setColor(r, g, b, a).addVertex(pose, 0.0f, 100.0f, -extent * 1.5f).setColor(r, g, b, a).addVertex(pose, extent, 100.0f, -extent).setColor(r, g, b, a).addVertex(pose, extent * 1.5f, 100.0f, 0.0f).setColor(r, g, b, a).addVertex(pose, extent, 100.0f, extent).setColor(r, g, b, a).addVertex(pose, 0.0f, 100.0f, extent * 1.5f).setColor(r, g, b, a).addVertex(pose, -extent, 100.0f, extent).setColor(r, g, b, a).addVertex(pose, -extent * 1.5f, 100.0f, 0.0f).setColor(r, g, b, a).addVertex(pose, -extent, 100.0f, -extent).setColor(r, g, b, a);
        BufferUploader.drawWithShader(buffer.buildOrThrow());
        buffer = Tesselator.getInstance().begin(VertexFormat.Mode.TRIANGLE_FAN, DefaultVertexFormat.POSITION_COLOR);
        r = sunR * sunFactor;
        g = sunG * sunFactor;
        b = sunB * sunFactor;
        a = sunColor[3] * sunFactor;
        buffer.addVertex(pose, 0.0f, 100.0f, 0.0f).setColor(r, g, b, a);
        r = sunColor[0] * sunFactor;
        g = sunColor[1] * sunFactor;
        b = sunColor[2] * sunFactor;
        a = 0.0f;
        // The second, wider halo has its rim out to 75 and 112.5 and a centre alpha of 0.35 *
        // sunFactor.
        extent = 75.0f;
        buffer.addVertex(pose, -extent, 100.0f, -extent).setColor(r, g, b, a).addVertex(pose, 0.0f, 100.0f, -extent * 1.5f).setColor(r, g, b, a).addVertex(pose, extent, 100.0f, -extent).setColor(r, g, b, a).addVertex(pose, extent * 1.5f, 100.0f, 0.0f).setColor(r, g, b, a).addVertex(pose, extent, 100.0f, extent).setColor(r, g, b, a).addVertex(pose, 0.0f, 100.0f, extent * 1.5f).setColor(r, g, b, a).addVertex(pose, -extent, 100.0f, extent).setColor(r, g, b, a).addVertex(pose, -extent * 1.5f, 100.0f, 0.0f).setColor(r, g, b, a).addVertex(pose, -extent, 100.0f, -extent).setColor(r, g, b, a);
        BufferUploader.drawWithShader(buffer.buildOrThrow());
        poseStack.popPose();
        }
        // Additive blending (destination factor ONE) for the sun.
        RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        poseStack.pushPose();
        float translateX = 0.0f;
        float half = 0.0f;
        float yNear = 0.0f;
        poseStack.translate(translateX, half, yNear);
        poseStack.mulPose(Axis.YN.rotationDegrees(90.0f));
        // A negative angle about XP equals the XN rotation used for the glow, so the sun lines up
        // with its glow.
        poseStack.mulPose(Axis.XP.rotationDegrees(-level.getTimeOfDay(partialTicks) * 360.0f));
        Matrix4f celestialPose = poseStack.last().pose();
        // Draw the built-in sun only when the surface celestial renderer drew nothing.
        if (!SurfaceCelestialRenderer.render(context)) {
        if (!ShaderPackCompat.ownsSkyDraws()) {
        RenderSystem.setShaderColor(0.0f, 0.0f, 0.0f, 1.0f);
        // Half-width 45 / 3.5, about 12.9, placed at 99.9 so it lies just in front of the sun quad
        // at 100.
        float quad = this.sunSize / 3.5f;
        BufferBuilder buffer2 = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION);
        buffer2.addVertex(celestialPose, -quad, 99.9f, -quad).addVertex(celestialPose, quad, 99.9f, -quad).addVertex(celestialPose, quad, 99.9f, quad).addVertex(celestialPose, -quad, 99.9f, quad);
        BufferUploader.drawWithShader(buffer2.buildOrThrow());
        }
        ShaderPackCompat.renderSun(context.positionMatrix(), level.getTimeOfDay(partialTicks) * 360.0f, celestialPose, sunMatrix -> {
            // Low alpha under additive blending keeps the texture faint.
            RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 0.15f);
            float radius = this.sunSize;
            RenderSystem.setShaderTexture(0, Constant.Skybox.SUN_MERCURY);
            RenderSystem.setShader(GameRenderer::getPositionTexShader);
            BufferBuilder sunBuffer = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);
            sunBuffer.addVertex(sunMatrix, -radius, 100.0f, -radius).setUv(0.0f, 0.0f).addVertex(sunMatrix, radius, 100.0f, -radius).setUv(1.0f, 0.0f).addVertex(sunMatrix, radius, 100.0f, radius).setUv(1.0f, 1.0f).addVertex(sunMatrix, -radius, 100.0f, radius).setUv(0.0f, 1.0f);
            BufferUploader.drawWithShader(sunBuffer.buildOrThrow());
        });
        }
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.disableBlend();
        poseStack.popPose();
        RenderSystem.setShaderColor(0.0f, 0.0f, 0.0f, 1.0f);
        // Negative when the eye is below the level's horizon height; that case adds the extra dark
        // plane and box.
        double horizon = this.minecraft.player.getEyePosition().y - level.getLevelData().getHorizonHeight(level);
        if (horizon < 0.0) {
            poseStack.pushPose();
            // The plane mesh at -16 is lifted by 12, so it draws 4 blocks below the eye.
            poseStack.translate(0.0f, 12.0f, 0.0f);
            this.darkBuffer.bind();
            this.darkBuffer.drawWithShader(poseStack.last().pose(), context.projectionMatrix(), shader);
            VertexBuffer.unbind();
            poseStack.popPose();
            half = 1.0f;
            // The box runs from yNear to -1 with half-width 1; horizon -10 gives yNear -55. Twenty
            // vertices make five quads.
            yNear = -((float)(horizon + 65.0));
            float yFar = -half;
            Matrix4f horizonPose = poseStack.last().pose();
            BufferBuilder buffer3 = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_COLOR);
            buffer3.addVertex(horizonPose, -half, yNear, half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, half, yNear, half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, half, yFar, half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, -half, yFar, half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, -half, yFar, -half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, half, yFar, -half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, half, yNear, -half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, -half, yNear, -half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, half, yFar, -half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, half, yFar, half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, half, yNear, half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, half, yNear, -half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, -half, yNear, -half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, -half, yNear, half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, -half, yFar, half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, -half, yFar, -half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, -half, yFar, -half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, -half, yFar, half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, half, yFar, half).setColor(0.0f, 0.0f, 0.0f, 1.0f).addVertex(horizonPose, half, yFar, -half).setColor(0.0f, 0.0f, 0.0f, 1.0f);
            BufferUploader.drawWithShader(buffer3.buildOrThrow());
        }
        poseStack.pushPose();
        // The mesh sits at y -16, so this offset of 16 - horizon puts the plane at -horizon, level
        // with the world's horizon height. Horizon 10 puts it 10 blocks below the eye.
        poseStack.translate(0.0f, -((float)(horizon - 16.0)), 0.0f);
        this.darkBuffer.bind();
        this.darkBuffer.drawWithShader(poseStack.last().pose(), context.projectionMatrix(), shader);
        VertexBuffer.unbind();
        poseStack.popPose();
        // Restore blend, colour and depth-mask state for later rendering.
        RenderSystem.defaultBlendFunc();
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        RenderSystem.depthMask(true);
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        RenderSystem.disableBlend();
    }
}

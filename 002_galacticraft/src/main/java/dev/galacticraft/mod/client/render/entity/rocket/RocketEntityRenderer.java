package dev.galacticraft.mod.client.render.entity.rocket;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.galacticraft.api.entity.rocket.render.RocketModelSlot;
import dev.galacticraft.api.entity.rocket.render.RocketPartRendererRegistry;
import dev.galacticraft.api.rocket.RocketGeometry;
import dev.galacticraft.api.rocket.part.RocketPart;
import dev.galacticraft.mod.client.model.Tier1RocketAnimations;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;

import org.jetbrains.annotations.Nullable;
import org.joml.Quaternionf;

/**
 * Rocket renderer: draws each part attached to the rocket through the renderer
 * registered for its key in {@link RocketPartRendererRegistry}.
 */
public class RocketEntityRenderer extends EntityRenderer<RocketEntity> {

    private final Tier1RocketAnimations tier1Animations;

    public RocketEntityRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.tier1Animations = new Tier1RocketAnimations(Minecraft.getInstance().getResourceManager());
    }

    public Tier1RocketAnimations getTier1Animations() {
        return tier1Animations;
    }

    @Override
    public void render(RocketEntity entity, float entityYaw, float partialTick, PoseStack stack, MultiBufferSource vcsp, int light) {
        // This runs before the push, so the shake and rotation below do not apply to what the base
        // renderer draws.
        super.render(entity, entityYaw, partialTick, stack, vcsp, light);
        stack.pushPose();

        final Minecraft client = Minecraft.getInstance();
        // Shake amplitude in blocks; stages other than ignited and launched do not shake.
        double launchDiff = switch (entity.getLaunchStage()) {
            case IGNITED -> 0.1D;
            case LAUNCHED -> 0.04D;
            default -> 0;
        };
        if (entity.isLanding()) {
            // While landing, the shake scales with thrust. For example, a launched rocket at
            // thrust 0.5 shakes by 0.02.
            launchDiff *= entity.getThrust();
        }
        if (client.options.getCameraType().isFirstPerson()) launchDiff *= 0.5d;
        if (launchDiff > 0) {
            // A fresh offset within plus or minus half the amplitude on X and Z is picked every
            // frame, at most 0.05 blocks when ignited. The pushed pose keeps it from leaking out.
            stack.translate((entity.level().random.nextDouble() - 0.5) * launchDiff, 0, (entity.level().random.nextDouble() - 0.5) * launchDiff);
        }

        final Quaternionf quaternionf = new Quaternionf();
        quaternionf.rotateYXZ(-entity.getViewYRot(partialTick) * ((float) Math.PI / 180), entity.getViewXRot(partialTick) * ((float) Math.PI / 180), 0.0F);
        quaternionf.mul(Axis.YN.rotationDegrees(180 + entity.getViewZRot(partialTick)));
        // Rotating about a point 1.6 blocks up turns the rocket around that height rather than its
        // base.
        stack.rotateAround(quaternionf, 0, 1.6F, 0);

        float timeSinceHit = entity.getHurtTime() - partialTick;
        float damageTaken = entity.getDamage() - partialTick;
        // Clamped at zero so the subtraction can never reverse the wobble's direction.
        if (damageTaken < 0.0F) damageTaken = 0.0F;
        if (timeSinceHit > 0.0F) {
            // The angle is in degrees. At partial tick 0, hurt time 5 and damage 10 give
            // sin(5)*5*10/10 ≈ -4.8, times the hurt direction.
            stack.mulPose(Axis.XP.rotationDegrees(Mth.sin(timeSinceHit) * timeSinceHit * damageTaken / 10.0F * entity.getHurtDir()));
        }

        RocketGeometry shape = RocketGeometry.of(entity);
        renderPart(entity.engine(), RocketModelSlot.ENGINE, shape, client, entity, stack, vcsp, partialTick, light);
        renderPart(entity.booster(), RocketModelSlot.BOOSTER, shape, client, entity, stack, vcsp, partialTick, light);
        renderPart(entity.fin(), RocketModelSlot.FIN, shape, client, entity, stack, vcsp, partialTick, light);
        renderPart(entity.body(), RocketModelSlot.BODY, shape, client, entity, stack, vcsp, partialTick, light);
        renderPart(entity.cone(), RocketModelSlot.CONE, shape, client, entity, stack, vcsp, partialTick, light);

        stack.popPose();
    }

    private static void renderPart(@Nullable Holder<? extends RocketPart<?, ?>> part,
                                   RocketModelSlot slot, RocketGeometry shape, Minecraft client,
                                   RocketEntity rocket, PoseStack stack, MultiBufferSource vcsp,
                                   float partialTick, int light) {
        if (part == null) return;
        stack.pushPose();
        // Each part sits at its slot's mount height; the push and pop stop these lifts from adding
        // up across parts.
        stack.translate(0, shape.mountBlocks(slot), 0);
        // A holder without a registry key throws here.
        RocketPartRendererRegistry.INSTANCE.getRenderer((ResourceKey) part.unwrapKey().orElseThrow()).render(client.level, stack, rocket, vcsp, partialTick, light, OverlayTexture.NO_OVERLAY);
        stack.popPose();
    }

    @Override
    public boolean shouldRender(RocketEntity entity, Frustum visibleRegion, double x, double y, double z) {
        // Never frustum-culled: the rocket draws whether or not its box is in view.
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public ResourceLocation getTextureLocation(RocketEntity entity) {
        return InventoryMenu.BLOCK_ATLAS;
    }
}

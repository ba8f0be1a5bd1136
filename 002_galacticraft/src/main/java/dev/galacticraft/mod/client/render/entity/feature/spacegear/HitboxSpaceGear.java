package dev.galacticraft.mod.client.render.entity.feature.spacegear;

import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_7833;

import org.joml.Matrix3f;
import org.joml.Quaternionf;

/**
 * The gear fit to an entity's own hitbox geometry, anchored to the model origin
 * (its feet at y=24 in model units).
 */
public final class HitboxSpaceGear {

    private static final float PIXEL = 0.0625F;
    /**
     * The feet sit at y=24 in model units.
     */
    private static final float MODEL_ORIGIN = 24.0F;

    /**
     * Bounds of the helmet size, in blocks.
     */
    private static final float MIN_HEAD = 0.25F;
    private static final float MAX_HEAD = 1.5F;

    private HitboxSpaceGear() {
    }

    /**
     * The body anchor for a {@code width x height} hitbox, in model-pixel space:
     * the 0.3-0.8-of-height band for a tall body, the full height otherwise.
     * Anchored to the model origin.
     */
    public static SpaceGearFit.Box body(float width, float height) {
        // Tall means height at least twice width. A 0.6 x 1.8 block hitbox is 9.6 x 28.8 pixels,
        // so it is tall and gets Y 0.96 to 15.36, X within 4.32 and Z within 4.8 of the centre.
        return height >= 2.0F * width
                // tall body (player style): chest
                ? new SpaceGearFit.Box(-width * 0.45F, MODEL_ORIGIN - height * 0.8F, -width * 0.5F, width * 0.45F, MODEL_ORIGIN - height * 0.3F, width * 0.5F)
                // otherwise: the whole height
                : new SpaceGearFit.Box(-width * 0.45F, MODEL_ORIGIN - height, -width * 0.5F, width * 0.45F, MODEL_ORIGIN, width * 0.5F);
    }

    public static void draw(class_1309 entity, float partialTick, class_4587 matrices, class_4597 vertexConsumers, int light) {
        // The ender dragon gets no hitbox gear.
        if (entity instanceof class_1510) return;

        float width = entity.method_17681() * 16.0F; // hit-box width in model pixels
        float height = entity.method_17682() * 16.0F; // hit-box height in model pixels

        float bodyYaw = class_3532.method_17821(partialTick, entity.field_6220, entity.field_6283);

        matrices.method_22903();
        // Rotation, mirror and ground offset are applied in this order, each acting in the space
        // left by the one before.
        matrices.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyYaw));
        matrices.method_22905(-1.0F, -1.0F, 1.0F);
        // feet on the ground
        matrices.method_46416(0.0F, -1.501F, 0.0F);


        // A negative eye height skips only the helmet; the tanks below are still drawn.
        if (entity.method_5751() >= 0.0F && entity.galacticraft$hasMask()) {
            // helmet size based on the hitbox width
            float scale = class_3532.method_15363(entity.method_17681() * 0.75F, MIN_HEAD, MAX_HEAD);
            float side = scale * 16.0F;
            // a cube centred on the head
            SpaceGearFit.helmet(new SpaceGearFit.Box(-side / 2.0F, -side / 2.0F, -side / 2.0F, side / 2.0F, side / 2.0F, side / 2.0F)).ifPresent(helmet -> {
                // Taken relative to the body yaw, because the stack is already turned by the body.
                float headYaw = class_3532.method_17821(partialTick, entity.field_6259, entity.field_6241) - bodyYaw;
                float pitch = class_3532.method_16439(partialTick, entity.field_6004, entity.method_36455());

                matrices.method_22903();
                // rise to eye height
                matrices.method_46416(0.0F, (MODEL_ORIGIN - entity.method_5751() * 16.0F) * PIXEL, 0.0F);
                // 0.017453292 is pi/180, turning degrees into radians.
                matrices.method_22907(new Quaternionf().rotationZYX(0.0F, headYaw * 0.017453292F, pitch * 0.017453292F));
                SpaceGearDrawer.drawHelmet(matrices, vertexConsumers, light, helmet);
                matrices.method_22909();
            });
        }

        if (entity.galacticraft$hasGear()) {
            // A hitbox has no rest rotation, so the identity matrix is passed.
            SpaceGearFit.tanks(body(width, height), new Matrix3f()).ifPresent(tanks -> SpaceGearDrawer.drawTanks(matrices, vertexConsumers, light, tanks, entity.galacticraft$tankSize(0), entity.galacticraft$tankSize(1)));
        }

        matrices.method_22909();
    }
}

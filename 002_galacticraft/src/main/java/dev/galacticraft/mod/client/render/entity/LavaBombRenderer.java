/*
 * Draws a lava bomb as a tumbling model, rendered twice with the same transform: once with its lit
 * texture and once with an emissive texture at full brightness. Per-entity values derived from the
 * entity id vary each bomb's starting yaw and tumble speed. The pose is popped before the base
 * renderer runs for the shadow and other default work.
 */
package dev.galacticraft.mod.client.render.entity;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.render.entity.model.LavaBombModel;
import dev.galacticraft.mod.content.entity.venus.LavaBombEntity;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.jetbrains.annotations.NotNull;

public class LavaBombRenderer extends class_897<LavaBombEntity> {
    private static final class_2960 TEXTURE = Constant.id("textures/entity/venus/lava_bomb.png");
    private static final class_2960 EMISSIVE = Constant.id("textures/entity/venus/lava_bomb_emissive.png");

    private final LavaBombModel model;

    public LavaBombRenderer(class_5617.class_5618 ctx) {
        super(ctx);
        // The model is baked straight from its own layer definition.
        this.model = new LavaBombModel(LavaBombModel.createBodyLayer().method_32109());
        // Shadow radius 0.3.
        this.field_4673 = 0.3F;
    }

    @Override
    public void method_3936(LavaBombEntity entity, float yaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
        float time = entity.field_6012 + partialTicks;
        // Tumble speed varies per bomb.
        float spin = entity.method_5628() % 7 * 0.13f + 0.35f;

        poseStack.method_22903();
        // Raises the model a quarter block before rotating, so the tumble is centred above the
        // entity position.
        poseStack.method_46416(0.0F, 0.25F, 0.0F);
        // A fixed yaw from the id, so bombs launched together do not line up.
        poseStack.method_22907(class_7833.field_40716.rotation(entity.method_5628() * 1.7f));
        poseStack.method_22907(class_7833.field_40714.rotation(time * spin));
        // Spinning Z at 0.6 times the X rate keeps the tumble from looking like a single-axis
        // roll.
        poseStack.method_22907(class_7833.field_40718.rotation(time * spin * 0.6f));
        // Flip the model upright for entity rendering.
        poseStack.method_22905(-1.0F, -1.0F, 1.0F);

        this.model.method_2828(poseStack, buffer.getBuffer(class_1921.method_23578(TEXTURE)), packedLight, class_4608.field_21444, 0xFFFFFFFF);
        // Second pass over the same geometry adds the glowing layer at full light on top of the
        // lit one.
        this.model.method_2828(poseStack, buffer.getBuffer(class_1921.method_23026(EMISSIVE)), 15728880, class_4608.field_21444, 0xFFFFFFFF);
        poseStack.method_22909();

        // Called after the pop, so the base renderer sees the untransformed stack.
        super.method_3936(entity, yaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    @NotNull
    public class_2960 method_3931(LavaBombEntity entity) {
        return TEXTURE;
    }
}

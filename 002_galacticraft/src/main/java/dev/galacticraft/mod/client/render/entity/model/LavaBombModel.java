package dev.galacticraft.mod.client.render.entity.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.galacticraft.mod.content.entity.venus.LavaBombEntity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class LavaBombModel extends EntityModel<LavaBombEntity> {
    private static final String BOMB = "bomb";
    private final ModelPart bomb;

    public LavaBombModel(ModelPart root) {
        // The name must match the child added in createBodyLayer; a root baked from another layer
        // has no such child and the lookup fails.
        this.bomb = root.getChild(BOMB);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();
        partdefinition.addOrReplaceChild(BOMB, CubeListBuilder.create().texOffs(0, 0).addBox(-3.0F, -3.5F, -3.0F, 6.0F, 7.0F, 6.0F).texOffs(24, 0).addBox(-6.0F, -2.5F, 0.0F, 2.0F, 3.0F, 2.0F).texOffs(24, 5).addBox(4.0F, 0.5F, -2.0F, 2.0F, 2.0F, 2.0F).texOffs(0, 13).addBox(1.0F, -2.0F, -2.5F, 4.0F, 5.0F, 4.0F).texOffs(16, 14).addBox(-5.0F, -3.0F, -1.5F, 4.0F, 4.0F, 4.0F).texOffs(0, 22).addBox(-2.5F, -5.5F, -2.0F, 5.0F, 3.0F, 4.0F).texOffs(18, 22).addBox(-1.0F, 1.5F, -4.5F, 3.0F, 4.0F, 3.0F).texOffs(24, 9).addBox(-0.5F, -1.0F, 2.5F, 2.0F, 3.0F, 2.0F), PartPose.ZERO);
        // Every box's texture area fits the 32x32 sheet. For example, the 5x3x4 box at (0, 22)
        // spans 2*(4+5)=18 across and 4+3=7 down, ending at v=29.
        return LayerDefinition.create(meshdefinition, 32, 32);
    }

    /**
     * No posing is applied, so the part always draws exactly as built.
     */
    @Override
    public void setupAnim(LavaBombEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float headYaw, float pitch) {
    }

    @Override
    public void renderToBuffer(PoseStack matrixStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        this.bomb.render(matrixStack, buffer, packedLight, packedOverlay, color);
    }
}

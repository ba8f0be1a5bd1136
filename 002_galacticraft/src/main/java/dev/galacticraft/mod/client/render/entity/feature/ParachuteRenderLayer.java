package dev.galacticraft.mod.client.render.entity.feature;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.render.entity.model.ParachestModel;

import net.minecraft.class_1657;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3883;
import net.minecraft.class_3887;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_583;

/**
 * A player's open parachute: the canopy, above the head.
 */
public class ParachuteRenderLayer<T extends class_1657, M extends class_583<T>> extends class_3887<T, M> {
    private static final class_2960 TEXTURE = Constant.id("textures/model/parachute/white.png");
    private final ParachestModel canopy = new ParachestModel(ParachestModel.createParachuteLayer().method_32109());

    public ParachuteRenderLayer(class_3883<T, M> renderer) {
        super(renderer);
        this.canopy.setupParachutePose();
    }

    @Override
    public void method_4199(class_4587 pose, class_4597 buffers, int light, T player, float limbSwing, float limbSwingAmount,
            float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!player.galacticraft$isParachuteOpen()) return;
        pose.method_22903();
        // Model space points down from the neck: the canopy opens two blocks over the head, its
        // middle panel (centred at 9, 2 pixels) over it.
        pose.method_46416(-0.5625F, -2.5F, -0.125F);
        this.canopy.method_60879(pose, buffers.getBuffer(class_1921.method_23578(TEXTURE)), light, class_4608.field_21444);
        pose.method_22909();
    }
}

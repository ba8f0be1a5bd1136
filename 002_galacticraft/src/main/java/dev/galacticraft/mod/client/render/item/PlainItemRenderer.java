package dev.galacticraft.mod.client.render.item;

import dev.galacticraft.mod.client.render.entity.PlainEntityRenderer;
import dev.galacticraft.mod.client.render.entity.model.PlainModel;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_811;

/**
 * Draws an item whose own model is not in the mod yet: the plain box, with the placeholder texture.
 */
public class PlainItemRenderer {
    private final PlainModel<class_1297> model = new PlainModel<>();

    public void render(class_1799 stack, class_811 mode, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay) {
        this.model.method_2828(matrices, vertexConsumers.getBuffer(this.model.method_23500(PlainEntityRenderer.TEXTURE)), light, overlay, -1);
    }
}

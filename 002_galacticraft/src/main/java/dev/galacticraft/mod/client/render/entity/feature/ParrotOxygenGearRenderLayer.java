package dev.galacticraft.mod.client.render.entity.feature;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3883;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_583;

/**
 * A parrot's oxygen mask and tanks. On a player's renderer it stands for the parrots on the
 * player's shoulders, which are not drawn here, so it draws nothing on the player itself.
 */
public class ParrotOxygenGearRenderLayer<T extends class_1309, M extends class_583<T>> extends SpaceGearPieceLayer<T, M> {
    public ParrotOxygenGearRenderLayer(class_3883<T, M> renderer) {
        super(renderer, true, true);
    }

    @Override
    public void method_4199(class_4587 matrices, class_4597 buffers, int light, T entity, float limbAngle, float limbDistance, float tickDelta, float animationProgress, float headYaw, float headPitch) {
        if (!(entity instanceof class_1657)) super.method_4199(matrices, buffers, light, entity, limbAngle, limbDistance, tickDelta, animationProgress, headYaw, headPitch);
    }
}

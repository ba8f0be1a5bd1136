package dev.galacticraft.mod.client.render.entity;

import dev.galacticraft.mod.content.entity.EvolvedMonsterEntity;

import net.minecraft.class_2960;
import net.minecraft.class_5607;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_922;

/**
 * Draws an evolved mob as the game draws its humanoid kin: the game's humanoid model, baked from the
 * kin's layer, with the kin's skin. The gear layers find the model's head and body.
 */
public class EvolvedHumanoidRenderer extends class_922<EvolvedMonsterEntity, class_572<EvolvedMonsterEntity>> {
    private final class_2960 texture;

    public EvolvedHumanoidRenderer(class_5617.class_5618 context, class_5607 layer, class_2960 texture) {
        super(context, new class_572<>(layer.method_32109()), 0.5F);
        this.texture = texture;
    }

    @Override
    public class_2960 method_3931(EvolvedMonsterEntity entity) {
        return this.texture;
    }
}

/*
 * Supplies the superclass with one render layer, built from the emissive texture, for drawing the
 * Spider Queen's overlay.
 */
package dev.galacticraft.mod.client.render.entity.feature;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.model.entity.SpiderQueenModel;
import dev.galacticraft.mod.content.entity.boss.SpiderBoss;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_3883;
import net.minecraft.class_4606;

/**
 * An emissive overlay for the Spider Queen: draws {@code spider_queen_emissive.png}
 * over the model already rendered underneath it.
 */
@Environment(EnvType.CLIENT)
public class SpiderQueenEmissiveLayer extends class_4606<SpiderBoss, SpiderQueenModel> {

    /**
     * Static, so the layer is built once and every instance shares it.
     */
    private static final class_1921 LAYER = class_1921.method_23026(Constant.id("textures/entity/boss/spider_queen_emissive.png"));

    public SpiderQueenEmissiveLayer(class_3883<SpiderBoss, SpiderQueenModel> parent) {
        super(parent);
    }

    /**
     * The superclass asks for its layer here; returning the cached field avoids building a new
     * layer on each call.
     */
    @Override
    public class_1921 method_23193() {
        return LAYER;
    }
}

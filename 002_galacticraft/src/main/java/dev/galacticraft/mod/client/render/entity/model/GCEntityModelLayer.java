package dev.galacticraft.mod.client.render.entity.model;

import dev.galacticraft.mod.Constant;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_5601;

/**
 * The mod's entity model layers, each registered with the definition that its model is built from.
 */
public final class GCEntityModelLayer {
    public static final class_5601 PARACHUTE = new class_5601(Constant.id("parachute"), "main");
    public static final class_5601 LAVA_BOMB = new class_5601(Constant.id("lava_bomb"), "main");

    private GCEntityModelLayer() {
    }

    public static void register() {
        EntityModelLayerRegistry.registerModelLayer(PARACHUTE, ParachestModel::createParachuteLayer);
        EntityModelLayerRegistry.registerModelLayer(LAVA_BOMB, LavaBombModel::createBodyLayer);
    }
}

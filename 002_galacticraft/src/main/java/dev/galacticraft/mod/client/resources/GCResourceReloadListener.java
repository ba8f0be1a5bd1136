package dev.galacticraft.mod.client.resources;

import dev.galacticraft.mod.Constant;

import net.fabricmc.fabric.api.client.rendering.v1.InvalidateRenderStateCallback;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3300;

/**
 * The last of the mod's client reload listeners: with the textures and models read again, what was
 * worked out from the old ones (the fluid canisters' colours) is worked out again.
 */
public final class GCResourceReloadListener implements SimpleSynchronousResourceReloadListener {
    public static final GCResourceReloadListener INSTANCE = new GCResourceReloadListener();

    private GCResourceReloadListener() {
    }

    @Override
    public class_2960 getFabricId() {
        return Constant.id("client_resources");
    }

    @Override
    public void method_14491(class_3300 manager) {
        InvalidateRenderStateCallback.EVENT.invoker().onInvalidate();
    }
}

package dev.galacticraft.mod.compat.geckolib;

import software.bernie.geckolib.event.GeoRenderEvent;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Registers the GeckoLib-model side of space gear.
 */
public final class GeckoLibFabricCompat {
    private GeckoLibFabricCompat() {
    }

    /**
     * Adds the helmet and tank layer to every GeckoLib entity renderer as its layers are compiled.
     */
    public static void register() {
        // Each renderer gets its own layer instance, and with it its own anchor cache, whenever
        // its layers are compiled.
        GeoRenderEvent.Entity.CompileRenderLayers.EVENT.register(event ->
                event.addLayer(new GeckoSpaceGearLayer<>((GeoRenderer) event.getRenderer())));
    }
}

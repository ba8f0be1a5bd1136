package dev.galacticraft.neoforge.compat;

import dev.galacticraft.mod.compat.geckolib.GeckoSpaceGearLayer;

import net.neoforged.neoforge.common.NeoForge;

import software.bernie.geckolib.event.GeoRenderEvent;
import software.bernie.geckolib.renderer.GeoRenderer;

/**
 * Attaches our shared {@link GeckoSpaceGearLayer} to every GeckoLib entity renderer through
 * NeoForge's {@link GeoRenderEvent.Entity.CompileRenderLayers} event.
 */
public final class GeckoLibNeoForgeCompat {
    private GeckoLibNeoForgeCompat() {
    }

    public static void register() {
        // The cast lets the shared layer take the event's renderer. Each compiled entity renderer
        // gets its own new layer instance.
        NeoForge.EVENT_BUS.addListener(GeoRenderEvent.Entity.CompileRenderLayers.class,
                event -> event.addLayer(new GeckoSpaceGearLayer<>((GeoRenderer) event.getRenderer())));
    }
}

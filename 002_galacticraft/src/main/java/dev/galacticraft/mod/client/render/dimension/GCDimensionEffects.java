/*
 * Registers client rendering hooks for each Galacticraft dimension with Fabric's
 * DimensionRenderingRegistry: dimension effects, cloud and weather renderers, and a sky renderer.
 * The sky() adapter wraps a renderer that takes a GCWorldRenderContext so Fabric can call it. Each
 * call wraps Fabric's context in FabricWorldRenderContext and runs inside ShaderPackSkyLayer.sky.
 * When Astrocraft is loaded, the planet sky renderers are not registered, but the solar system sky
 * still is.
 */
package dev.galacticraft.mod.client.render.dimension;

import dev.galacticraft.fabric.client.FabricWorldRenderContext;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.render.ShaderPackSkyLayer;
import dev.galacticraft.mod.compat.astrocraft.AstrocraftCompat;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.minecraft.class_2960;

/**
 * Registers the dimension rendering effects.
 *
 * @see DimensionRenderingRegistry
 */
public class GCDimensionEffects {
    /**
     * Ids used only as dimension-effects keys. Cloud, weather and sky renderers are keyed by the
     * GCDimensions constants instead.
     */
    public static final class_2960 MOON = Constant.id("moon");
    public static final class_2960 VENUS = Constant.id("venus");
    public static final class_2960 MARS = Constant.id("mars");
    public static final class_2960 MERCURY = Constant.id("mercury");
    public static final class_2960 ASTEROID = Constant.id("asteroid");
    public static final class_2960 JUPITER = Constant.id("jupiter");
    public static final class_2960 SATELLITE = Constant.id("satellite");

    public static void register() {
        // Read once, so every branch below sees the same answer.
        final boolean astrocraft = AstrocraftCompat.isLoaded();

        // The solar_system id is built inline and reuses the Moon's effects instance. Its sky
        // renderer has no Astrocraft check.
        DimensionRenderingRegistry.registerDimensionEffects(Constant.id("solar_system"), MoonDimensionEffects.INSTANCE);
        DimensionRenderingRegistry.registerCloudRenderer(GCDimensions.SOLAR_SYSTEM, EmptyCloudRenderer.INSTANCE);
        DimensionRenderingRegistry.registerWeatherRenderer(GCDimensions.SOLAR_SYSTEM, EmptyWeatherRenderer.INSTANCE);
        DimensionRenderingRegistry.registerSkyRenderer(GCDimensions.SOLAR_SYSTEM, sky(SolarSystemSkyRenderer.INSTANCE::render));

        DimensionRenderingRegistry.registerDimensionEffects(MOON, MoonDimensionEffects.INSTANCE);
        DimensionRenderingRegistry.registerCloudRenderer(GCDimensions.MOON, EmptyCloudRenderer.INSTANCE);
        DimensionRenderingRegistry.registerWeatherRenderer(GCDimensions.MOON, EmptyWeatherRenderer.INSTANCE);
        if (!astrocraft) {
            DimensionRenderingRegistry.registerSkyRenderer(GCDimensions.MOON, sky(MoonSkyRenderer.INSTANCE::render));
        }

        DimensionRenderingRegistry.registerDimensionEffects(VENUS, VenusDimensionEffects.INSTANCE);
        DimensionRenderingRegistry.registerCloudRenderer(GCDimensions.VENUS, EmptyCloudRenderer.INSTANCE);
        // Venus is the only dimension here with a real weather renderer. The lambda adapts
        // Fabric's context by hand, as sky() does for sky renderers.
        DimensionRenderingRegistry.registerWeatherRenderer(GCDimensions.VENUS, context -> VenusWeatherRenderer.INSTANCE.render(new FabricWorldRenderContext(context)));
        if (!astrocraft) {
            DimensionRenderingRegistry.registerSkyRenderer(GCDimensions.VENUS, sky(VenusSkyRenderer.INSTANCE::render));
        }

        DimensionRenderingRegistry.registerDimensionEffects(MARS, MarsDimensionEffects.INSTANCE);
        DimensionRenderingRegistry.registerCloudRenderer(GCDimensions.MARS, EmptyCloudRenderer.INSTANCE);
        DimensionRenderingRegistry.registerWeatherRenderer(GCDimensions.MARS, EmptyWeatherRenderer.INSTANCE);
        if (!astrocraft) {
            DimensionRenderingRegistry.registerSkyRenderer(GCDimensions.MARS, sky(MarsSkyRenderer.INSTANCE::render));
        }

        DimensionRenderingRegistry.registerDimensionEffects(MERCURY, MercuryDimensionEffects.INSTANCE);
        DimensionRenderingRegistry.registerCloudRenderer(GCDimensions.MERCURY, EmptyCloudRenderer.INSTANCE);
        DimensionRenderingRegistry.registerWeatherRenderer(GCDimensions.MERCURY, EmptyWeatherRenderer.INSTANCE);
        if (!astrocraft) {
            DimensionRenderingRegistry.registerSkyRenderer(GCDimensions.MERCURY, sky(MercurySkyRenderer.INSTANCE::render));
        }

        DimensionRenderingRegistry.registerDimensionEffects(ASTEROID, AsteroidDimensionEffects.INSTANCE);
        DimensionRenderingRegistry.registerCloudRenderer(GCDimensions.ASTEROID, EmptyCloudRenderer.INSTANCE);
        DimensionRenderingRegistry.registerWeatherRenderer(GCDimensions.ASTEROID, EmptyWeatherRenderer.INSTANCE);
        if (!astrocraft) {
            DimensionRenderingRegistry.registerSkyRenderer(GCDimensions.ASTEROID, sky(AsteroidSkyRenderer.INSTANCE::render));
        }

        // No cloud renderer is registered for Jupiter, unlike the other dimensions here. Its sky
        // uses ConfigurableSkyRenderer, which draws the core-heat dome.
        DimensionRenderingRegistry.registerDimensionEffects(JUPITER, JupiterDimensionEffects.INSTANCE);
        DimensionRenderingRegistry.registerWeatherRenderer(GCDimensions.JUPITER, EmptyWeatherRenderer.INSTANCE);
        if (!astrocraft) {
            DimensionRenderingRegistry.registerSkyRenderer(GCDimensions.JUPITER, sky(ConfigurableSkyRenderer.INSTANCE::render));
        }

        // The satellite gets the asteroid effects and nothing else: no cloud, weather or sky
        // renderer is registered for it here.
        DimensionRenderingRegistry.registerDimensionEffects(SATELLITE, AsteroidDimensionEffects.INSTANCE);
        DimensionRenderingRegistry.registerDimensionEffects(SpaceDimensionEffects.ID, SpaceDimensionEffects.INSTANCE);
    }

    /**
     * Returns a lambda, so a new FabricWorldRenderContext is made on each frame the sky is drawn,
     * not at registration. The renderer runs inside ShaderPackSkyLayer.sky rather than being
     * called straight away.
     */
    public static DimensionRenderingRegistry.SkyRenderer sky(Consumer<dev.galacticraft.mod.client.render.dimension.GCWorldRenderContext> renderer) {
        return context -> ShaderPackSkyLayer.sky(() -> renderer.accept(new FabricWorldRenderContext(context)));
    }
}

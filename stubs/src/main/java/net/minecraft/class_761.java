// Stand-in for Minecraft's LevelRenderer, not the real one: draws the level: its fog, its sky,
// clouds and weather through the renderers that the Fabric registry keeps for the level's dimension (the
// stand-in draws no vanilla sky and no terrain), and the light a renderer reads at a position.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;

import org.joml.Matrix4f;

public class class_761 {
    /** getLightColor: the level's block and sky light at a position, packed. */
    public static int method_23794(class_1937 level, class_2338 pos) {
        return class_765.method_23687(level.method_8314(class_1944.field_9282, pos), level.method_8314(class_1944.field_9284, pos));
    }

    /** level */
    private class_638 field_4085;

    /** setLevel */
    public void method_3244(class_638 level) {
        this.field_4085 = level;
        if (level != null) method_3279();
    }

    /** allChanged: rebuilds every terrain section. */
    public void method_3279() {
    }

    /** renderLevel: the level's queued light updates, the fog, the sky, then the clouds and the weather, for the frame's camera. */
    public void method_22710(class_9779 delta, boolean renderOutline, class_4184 camera, class_757 gameRenderer, class_765 lightTexture,
                             Matrix4f frustum, Matrix4f projection) {
        if (this.field_4085 == null) return;
        this.field_4085.method_38534();
        float partialTick = delta.method_60637(false);
        // The fog at the stand-in's render distance of 12 chunks.
        class_758.method_3210(camera, partialTick, this.field_4085, 12, 0.0F);
        class_758.method_3212();
        class_758.method_3211(camera, class_758.class_4596.field_20946, 192.0F, false, partialTick);
        method_3257(frustum, projection, partialTick, camera, false, () -> {});
        WorldRenderContext context = context(delta, camera, frustum, projection);
        DimensionRenderingRegistry.CloudRenderer clouds = DimensionRenderingRegistry.getCloudRenderer(this.field_4085.method_27983());
        if (clouds != null) clouds.render(context);
        DimensionRenderingRegistry.WeatherRenderer weather = DimensionRenderingRegistry.getWeatherRenderer(this.field_4085.method_27983());
        if (weather != null) weather.render(context);
    }

    /** renderSky: the sky renderer registered for the level's dimension, if any. */
    public void method_3257(Matrix4f frustum, Matrix4f projection, float partialTick, class_4184 camera, boolean fog, Runnable fogSetup) {
        DimensionRenderingRegistry.SkyRenderer sky = DimensionRenderingRegistry.getSkyRenderer(this.field_4085.method_27983());
        if (sky != null && !fog) sky.render(context(partialTick, camera, frustum, projection));
    }

    private WorldRenderContext context(class_9779 delta, class_4184 camera, Matrix4f frustum, Matrix4f projection) {
        class_638 level = this.field_4085;
        return new WorldRenderContext() {
            public class_638 world() { return level; }
            public Matrix4f positionMatrix() { return frustum; }
            public Matrix4f projectionMatrix() { return projection; }
            public class_4184 camera() { return camera; }
            public class_9779 tickCounter() { return delta; }
            public class_3695 profiler() { return new class_3695() { }; }
        };
    }

    private WorldRenderContext context(float partialTick, class_4184 camera, Matrix4f frustum, Matrix4f projection) {
        return context(new class_9779() {
            public float method_60636() { return 1.0F; }
            public float method_60637(boolean runsNormally) { return partialTick; }
        }, camera, frustum, projection);
    }
}

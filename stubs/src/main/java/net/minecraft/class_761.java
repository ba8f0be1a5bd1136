// Stand-in for Minecraft's LevelRenderer, not the real one: draws the level: its fog, its sky,
// clouds and weather through the renderers that the Fabric registry keeps for the level's dimension (the
// stand-in draws no vanilla sky), its terrain's sections kept in a view area and built by the section
// dispatcher (it has no GL to draw them with), the level's entities near the camera through the entity
// render dispatcher and its block entities through their renderers, and the light a renderer reads at a position.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.DimensionRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;

import org.joml.Matrix4f;

public class class_761 {
    /** viewArea: the sections around the camera, made again by allChanged. */
    private class_769 field_4112;
    /** sectionRenderDispatcher */
    private class_846 field_45614;
    /** sectionOcclusionGraph */
    private final class_8679 field_45615 = new class_8679();
    /** transparencyChain: none, as the stand-in never draws translucency by shader. */
    private class_279 field_25279;
    /** The block layers drawn, for tests. */
    public int layersDrawn;

    /** entityRenderDispatcher */
    private final class_898 field_4109;
    /** renderBuffers */
    private final class_4599 field_20951;
    private final class_824 blockEntityRenderDispatcher;

    public class_761(class_310 minecraft, class_898 entityRenderDispatcher, class_824 blockEntityRenderDispatcher, class_4599 renderBuffers) {
        this.field_4109 = entityRenderDispatcher;
        this.blockEntityRenderDispatcher = blockEntityRenderDispatcher;
        this.field_20951 = renderBuffers;
    }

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

    /** allChanged: a new view area of unbuilt sections, at the stand-in's render distance of 12 chunks. */
    public void method_3279() {
        if (this.field_4085 == null) return;
        this.method_35774();
        if (this.field_45614 == null) this.field_45614 = new class_846();
        if (this.field_4112 != null) this.field_4112.method_3327();
        this.field_4112 = new class_769(this.field_45614, this.field_4085, 12, this);
        this.field_45615.method_52826(this.field_4112);
    }

    /** graphicsChanged: the stand-in has no transparency chain to load. */
    public void method_35774() {
    }

    /** renderLevel: the level's queued light updates, the fog, the sky, the terrain's sections built and drawn, its entities, then the clouds and the weather, for the frame's camera. */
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
        method_3269(camera);
        class_243 at = camera.method_19326();
        method_3251(class_1921.method_23579(), at.field_1352, at.field_1351, at.field_1350, frustum, projection);
        method_3251(class_1921.method_23581(), at.field_1352, at.field_1351, at.field_1350, frustum, projection);
        // The entities, into the render buffers, whose last batch is drawn first (the stand-in keeps a batch until then).
        class_4597.class_4598 buffers = this.field_20951.method_23000();
        buffers.method_22993();
        class_4604 view = new class_4604();
        for (class_1297 entity : this.field_4085.method_18112()) {
            // Within the view area, 12 chunks about the camera.
            if (Math.max(Math.abs(entity.method_23317() - at.field_1352), Math.abs(entity.method_23321() - at.field_1350)) > 12 * 16) continue;
            if (this.field_4109.method_3950(entity, view, at.field_1352, at.field_1351, at.field_1350)) {
                method_22977(entity, at.field_1352, at.field_1351, at.field_1350, partialTick, new class_4587(), buffers);
            }
        }
        // The block entities that have a renderer, each at its place from the camera.
        for (class_2586 blockEntity : this.field_4085.shownBlockEntities()) {
            class_2338 pos = blockEntity.method_11016();
            class_827<class_2586> renderer = this.blockEntityRenderDispatcher.method_3550(blockEntity);
            if (renderer == null || Math.max(Math.abs(pos.method_10263() - at.field_1352), Math.abs(pos.method_10260() - at.field_1350)) > 12 * 16) continue;
            class_4587 poses = new class_4587();
            poses.method_22904(pos.method_10263() - at.field_1352, pos.method_10264() - at.field_1351, pos.method_10260() - at.field_1350);
            renderer.method_3569(blockEntity, partialTick, poses, buffers, method_23794(this.field_4085, pos), class_4608.field_21444);
        }
        this.frame = context(delta, camera, frustum, projection);
        method_3259(new class_4587(), frustum, projection, partialTick, at.field_1352, at.field_1351, at.field_1350);
        method_22714(lightTexture, partialTick, at.field_1352, at.field_1351, at.field_1350);
    }

    /** renderEntity: through the dispatcher, at its place from the camera, in the light where it stands. */
    private void method_22977(class_1297 entity, double x, double y, double z, float partialTick, class_4587 poseStack, class_4597 buffers) {
        this.field_4109.method_3954(entity, entity.method_23317() - x, entity.method_23318() - y, entity.method_23321() - z, entity.method_36454(),
                partialTick, poseStack, buffers, method_23794(this.field_4085, entity.method_24515()));
    }

    /** The frame's camera, time and matrices, for the clouds and the weather. */
    private WorldRenderContext frame;

    /** compileSections: the dirty sections are built at once, then the built ones are uploaded. */
    private void method_3269(class_4184 camera) {
        class_6850 cache = new class_6850();
        for (class_846.class_851 section : this.field_4112.field_4150) {
            if (section == null || !section.method_3672()) continue;
            this.field_45614.method_3627(section, cache);
            section.method_3662();
        }
        this.field_45614.method_22761();
    }

    /** renderSectionLayer: the stand-in has no GL to draw the sections' layer with; it counts it. */
    private void method_3251(class_1921 layer, double x, double y, double z, Matrix4f frustum, Matrix4f projection) {
        this.layersDrawn++;
    }

    /** renderClouds: the cloud renderer registered for the level's dimension, if any. */
    public void method_3259(class_4587 poseStack, Matrix4f frustum, Matrix4f projection, float partialTick, double x, double y, double z) {
        DimensionRenderingRegistry.CloudRenderer clouds = DimensionRenderingRegistry.getCloudRenderer(this.field_4085.method_27983());
        if (clouds != null) clouds.render(this.frame);
    }

    /** renderSnowAndRain: the weather renderer registered for the level's dimension, if any. */
    private void method_22714(class_765 lightTexture, float partialTick, double x, double y, double z) {
        DimensionRenderingRegistry.WeatherRenderer weather = DimensionRenderingRegistry.getWeatherRenderer(this.field_4085.method_27983());
        if (weather != null) weather.render(this.frame);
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

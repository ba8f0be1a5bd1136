package dev.galacticraft.mod.client.model;

import dev.galacticraft.mod.Constant;

import net.fabricmc.fabric.api.client.rendering.v1.CoreShaderRegistrationCallback;
import net.minecraft.class_1921;
import net.minecraft.class_290;
import net.minecraft.class_2960;
import net.minecraft.class_5944;

/**
 * The render types that {@link GCModel}s are drawn with.
 */
public final class GCRenderTypes {
    /** The atlas that OBJ models are textured from. */
    public static final class_2960 OBJ_ATLAS = Constant.id("textures/atlas/obj.png");

    /** The mod's core shaders, set when shaders load; null until then. */
    private static class_5944 spacePlanetShader;
    private static class_5944 skyLayerShader;

    private GCRenderTypes() {
    }

    /** Has the mod's core shaders loaded with the client's, each kept as it loads. */
    public static void init() {
        CoreShaderRegistrationCallback.EVENT.register(context -> {
            context.register(Constant.id("space_planet"), class_290.field_1575, shader -> spacePlanetShader = shader);
            context.register(Constant.id("sky_layer"), class_290.field_1592, shader -> skyLayerShader = shader);
        });
    }

    /** The shader that lights a body's cube in the flight sky, or null when not loaded. */
    public static class_5944 getSpacePlanetShader() {
        return spacePlanetShader;
    }

    /** The shader that composites a shader-pack sky layer, or null when not loaded. */
    public static class_5944 getSkyLayerShader() {
        return skyLayerShader;
    }

    /** Opaque OBJ parts, with cut-out edges. */
    public static class_1921 obj(class_2960 texture) {
        return class_1921.method_23576(texture);
    }

    /** See-through OBJ parts, such as glass and flames. */
    public static class_1921 objTranslucent(class_2960 texture) {
        return class_1921.method_23580(texture);
    }
}

package dev.galacticraft.mod.client.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.model.types.UnbakedObjModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.client.model.loading.v1.ModelLoadingPlugin;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3300;

/**
 * Loads {@link GCModel}s from the client's resources, once each until the resources reload. A model
 * file is read by the model type that its {@code "type"} names, or as {@link UnbakedObjModel}'s box
 * groups when it names none. As a model loading plugin it gives the glowing blocks' models their
 * full-bright quads ({@link LunarEmissiveBakedModel}).
 */
public final class GCModelLoader implements ModelLoadingPlugin, SimpleSynchronousResourceReloadListener {
    public static final GCModelLoader INSTANCE = new GCModelLoader();
    private static final Map<String, ModelType> TYPES = new HashMap<>();

    private final Map<class_2960, GCModel> models = new HashMap<>();

    private GCModelLoader() {
    }

    /** A kind of model file: the name that a file gives as its type, and how it is built. */
    public record ModelType(String name, Function<JsonObject, GCModel> reader) {
    }

    public static void registerModelType(ModelType type) {
        TYPES.put(type.name(), type);
    }

    /** The model at the id's path; a missing or unreadable file throws. */
    public GCModel getModel(class_2960 id) {
        return this.models.computeIfAbsent(id, GCModelLoader::load);
    }

    private static GCModel load(class_2960 id) {
        try (var reader = class_310.method_1551().method_1478().getResourceOrThrow(id).method_43039()) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            ModelType type = json.has("type") ? TYPES.get(json.get("type").getAsString()) : UnbakedObjModel.TYPE;
            if (type == null) throw new IllegalStateException("Unknown model type in " + id);
            return type.reader().apply(json);
        } catch (IOException error) {
            throw new IllegalStateException("Cannot load model " + id, error);
        }
    }

    @Override
    public class_2960 getFabricId() {
        return Constant.id("models");
    }

    /** The models are read again from the new resources as they are next asked for. */
    @Override
    public void method_14491(class_3300 manager) {
        this.models.clear();
    }

    @Override
    public void onInitializeModelLoader(Context pluginContext) {
        pluginContext.modifyModelAfterBake().register((model, context) ->
                model != null && LunarEmissiveBakedModel.matches(context.resourceId()) ? new LunarEmissiveBakedModel(model) : model);
    }
}

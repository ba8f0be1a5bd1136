// Stand-in for Fabric API's ModelLoadingPlugin, not the real one: the plugins registered, each set up
// as models load; here only their after-bake modifiers.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_1087;
import net.minecraft.class_2960;

@FunctionalInterface
public interface ModelLoadingPlugin {
    /** Not Fabric's: the plugins registered, in order. */
    List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

    static void register(ModelLoadingPlugin plugin) {
        PLUGINS.add(plugin);
    }

    /**
     * Not Fabric's: the host's bake of one model. Each plugin is set up, then their after-bake
     * modifiers change the model in turn.
     */
    static class_1087 bake(class_2960 id, class_1087 model) {
        Event<ModelModifier.AfterBake> afterBake = EventFactory.createArrayBacked(ModelModifier.AfterBake.class, modifiers -> (baked, context) -> {
            for (ModelModifier.AfterBake modifier : modifiers) baked = modifier.modifyModelAfterBake(baked, context);
            return baked;
        });
        for (ModelLoadingPlugin plugin : PLUGINS) plugin.onInitializeModelLoader(() -> afterBake);
        return afterBake.invoker().modifyModelAfterBake(model, () -> id);
    }

    void onInitializeModelLoader(Context pluginContext);

    @FunctionalInterface
    interface Context {
        Event<ModelModifier.AfterBake> modifyModelAfterBake();
    }
}

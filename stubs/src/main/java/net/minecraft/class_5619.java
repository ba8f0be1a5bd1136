// Stand-in for Minecraft's EntityRenderers, not the real one: the renderer provider registered for
// each entity type (vanilla's own for the wolf, cat and parrot), and the renderers made from them as
// the client's resources load, with the player renderer of the wide model; for each living renderer
// made, Fabric's feature-renderer callback adds its layers, as Fabric's hook here runs it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;

public class class_5619 {
    /** PROVIDERS */
    private static final Map<class_1299<?>, class_5617<?>> field_27768 = new HashMap<>();

    static {
        method_32173(class_1299.field_6055, class_969::new);
        method_32173(class_1299.field_16281, class_929::new);
        method_32173(class_1299.field_6104, class_930::new);
    }

    /** register: private in the game, reached by Fabric's EntityRendererRegistry. */
    public static <T extends class_1297> void method_32173(class_1299<? extends T> type, class_5617<T> provider) {
        field_27768.put(type, provider);
    }

    /** createEntityRenderers: a renderer from each provider, living ones given their registered layers. */
    public static Map<class_1299<?>, class_897<?>> method_32176(class_5617.class_5618 context) {
        Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
        field_27768.forEach((type, provider) -> {
            class_897<?> renderer = provider.create(context);
            if (renderer instanceof class_922<?, ?> living) addLayers(type, living, context);
            renderers.put(type, renderer);
        });
        return renderers;
    }

    /** createPlayerRenderers: the player renderer by skin model, given the player's registered layers. */
    public static Map<class_8685.class_7920, class_897<? extends class_1657>> method_32177(class_5617.class_5618 context) {
        class_1007 wide = new class_1007(context, false);
        addLayers(class_1299.field_6097, wide, context);
        return Map.of(class_8685.class_7920.field_41123, wide);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void addLayers(class_1299<?> type, class_922<?, ?> living, class_5617.class_5618 context) {
        LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers((class_1299) type, living,
                new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                    @Override
                    public <T extends class_1309> void register(class_3887<T, ? extends class_583<T>> layer) {
                        ((class_922) living).method_4046(layer);
                    }
                }, context);
    }
}

// Stand-in for Minecraft's EntityRenderers, not the real one: the renderer provider registered for
// each entity type, and the renderers made from them as the client's resources load; for each living
// renderer made, Fabric's feature-renderer callback adds its layers, as Fabric's hook here runs it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityFeatureRendererRegistrationCallback;

public class class_5619 {
    /** PROVIDERS */
    private static final Map<class_1299<?>, class_5617<?>> field_27768 = new HashMap<>();

    /** register: private in the game, reached by Fabric's EntityRendererRegistry. */
    public static <T extends class_1297> void method_32173(class_1299<? extends T> type, class_5617<T> provider) {
        field_27768.put(type, provider);
    }

    /** createEntityRenderers: a renderer from each provider, living ones given their registered layers. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Map<class_1299<?>, class_897<?>> method_32176(class_5617.class_5618 context) {
        Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
        field_27768.forEach((type, provider) -> {
            class_897<?> renderer = provider.create(context);
            if (renderer instanceof class_922<?, ?> living) {
                LivingEntityFeatureRendererRegistrationCallback.EVENT.invoker().registerRenderers((class_1299) type, living,
                        new LivingEntityFeatureRendererRegistrationCallback.RegistrationHelper() {
                            @Override
                            public <T extends class_1309> void register(class_3887<T, ? extends class_583<T>> layer) {
                                ((class_922) living).method_4046(layer);
                            }
                        }, context);
            }
            renderers.put(type, renderer);
        });
        return renderers;
    }
}

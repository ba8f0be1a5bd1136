// Stand-in for Minecraft's EntityRenderDispatcher, not the real one: the renderer of each entity
// type and the client players' renderer, made from the registered providers as the client's
// resources load (or put in by hand), and the camera they are seen from; it draws an entity by its
// renderer at a place from the camera.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_898 implements class_4013 {
    /** The renderers by entity type. */
    public final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();
    /** playerRenderers: the client players' renderers by skin model. */
    private Map<class_8685.class_7920, class_897<? extends class_1657>> field_4687 = Map.of();
    /** camera */
    public final class_4184 field_4686 = new class_4184();

    /** onResourceManagerReload: the renderers are made anew from the registered providers. */
    @Override
    public void method_14491(class_3300 resources) {
        class_5617.class_5618 context = new class_5617.class_5618(this, resources);
        this.renderers.clear();
        this.renderers.putAll(class_5619.method_32176(context));
        this.field_4687 = class_5619.method_32177(context);
    }

    /**
     * getRenderer: a client player's by its skin model (the stand-in's are all wide), any other
     * entity's by its type, or null when none was made.
     */
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        if (entity instanceof class_742) return (class_897<? super T>) this.field_4687.get(class_8685.class_7920.field_41123);
        return (class_897<? super T>) this.renderers.get(entity.method_5864());
    }

    /** shouldRender: whether the entity has a renderer that shows it from the camera. */
    public <E extends class_1297> boolean method_3950(E entity, class_4604 frustum, double x, double y, double z) {
        class_897<? super E> renderer = method_3953(entity);
        return renderer != null && renderer.method_3933(entity, frustum, x, y, z);
    }

    /** render: the entity's renderer draws it, moved to its place from the camera. */
    public <E extends class_1297> void method_3954(E entity, double x, double y, double z, float yaw, float partialTick,
                                                   class_4587 poseStack, class_4597 buffers, int light) {
        poseStack.method_22903();
        poseStack.method_22904(x, y, z);
        method_3953(entity).method_3936(entity, yaw, partialTick, poseStack, buffers, light);
        poseStack.method_22909();
    }
}

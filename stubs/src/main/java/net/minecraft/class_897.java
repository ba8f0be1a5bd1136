// Stand-in for Minecraft's EntityRenderer, not the real one: the base of an entity's renderer. It
// draws nothing of its own (the stand-in shows no name tags or shadows); it keeps the shadow radius
// that renderers set, and an entity is drawn while its box is in view and near enough the camera.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    /** shadowRadius */
    protected float field_4673;
    /** entityRenderDispatcher */
    protected final class_898 field_4676;

    protected class_897(class_5617.class_5618 context) {
        this.field_4676 = context.method_32166();
    }

    /** shouldRender: within 64 times the mean edge of its box from the camera, and in view. */
    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) {
        class_238 box = entity.method_5829();
        double reach = box.method_995() * 64.0;
        return entity.method_5649(x, y, z) < reach * reach && frustum.method_23093(box);
    }

    /** render */
    public void method_3936(T entity, float yaw, float partialTick, class_4587 poseStack, class_4597 buffers, int light) {
    }

    /** getTextureLocation */
    public abstract class_2960 method_3931(T entity);
}

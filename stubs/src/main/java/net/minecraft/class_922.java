// Stand-in for Minecraft's LivingEntityRenderer, not the real one: draws a living entity's model,
// turned by its body yaw and flipped into model space (feet at 24 pixels), then its layers over it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    /** model */
    protected M field_4737;
    /** layers */
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>();

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    /**
     * The parts that the stand-in's vanilla renderers bake their models from: an 8-pixel head above
     * an 8x12x4 body, both hanging from the neck.
     */
    static class_630 plainParts() {
        class_5609 mesh = new class_5609();
        mesh.method_32111().method_32117("head", class_5606.method_32108().method_32097(-4, -8, -4, 8, 8, 8), class_5603.field_27701);
        mesh.method_32111().method_32117("body", class_5606.method_32108().method_32097(-4, 0, -2, 8, 12, 4), class_5603.field_27701);
        return class_5607.method_32110(mesh, 64, 32).method_32109();
    }

    /** addLayer */
    public final boolean method_4046(class_3887<T, M> layer) {
        return this.field_4738.add(layer);
    }

    @Override
    public M method_4038() {
        return this.field_4737;
    }

    @Override
    public void method_3936(T entity, float yaw, float partialTick, class_4587 pose, class_4597 buffers, int light) {
        pose.method_22903();
        float bodyYaw = class_3532.method_17821(partialTick, entity.field_6220, entity.field_6283);
        float headYaw = class_3532.method_17821(partialTick, entity.field_6259, entity.field_6241) - bodyYaw;
        float pitch = entity.method_5695(partialTick);
        float age = entity.field_6012 + partialTick;
        pose.method_22907(class_7833.field_40716.rotationDegrees(180.0F - bodyYaw));
        pose.method_22905(-1.0F, -1.0F, 1.0F);
        pose.method_46416(0.0F, -1.501F, 0.0F);
        this.field_4737.method_2819(entity, 0.0F, 0.0F, age, headYaw, pitch);
        int overlay = class_4608.method_23625(0, class_4608.method_23212(entity.field_6235 > 0 || entity.field_6213 > 0));
        this.field_4737.method_2828(pose, buffers.getBuffer(this.field_4737.method_23500(method_3931(entity))), light, overlay, -1);
        for (class_3887<T, M> layer : this.field_4738) {
            layer.method_4199(pose, buffers, light, entity, 0.0F, 0.0F, partialTick, age, headYaw, pitch);
        }
        pose.method_22909();
        super.method_3936(entity, yaw, partialTick, pose, buffers, light);
    }
}

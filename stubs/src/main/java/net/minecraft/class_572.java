// Stand-in for Minecraft's HumanoidModel, not the real one: only its head and body parts, baked
// from a root that names them.
package net.minecraft;

import java.util.List;

public class class_572<T extends class_1309> extends class_4592<T> {
    /** head */
    public final class_630 field_3398;
    /** body */
    public final class_630 field_3391;

    public class_572(class_630 root) {
        super(true, 16.0F, 0.0F);
        this.field_3398 = root.method_32086("head");
        this.field_3391 = root.method_32086("body");
    }

    /** createMesh: the head and the body (all that the stand-in draws), both hanging from the neck, lowered by the offset. */
    public static class_5609 method_32011(class_5605 deformation, float yOffset) {
        class_5609 mesh = new class_5609();
        mesh.method_32111().method_32117("head", class_5606.method_32108().method_32098(-4, -8, -4, 8, 8, 8, deformation), class_5603.method_32090(0, yOffset, 0));
        mesh.method_32111().method_32117("body", class_5606.method_32108().method_32098(-4, 0, -2, 8, 12, 4, deformation), class_5603.method_32090(0, yOffset, 0));
        return mesh;
    }

    @Override
    protected Iterable<class_630> method_22946() {
        return List.of(this.field_3398);
    }

    @Override
    protected Iterable<class_630> method_22948() {
        return List.of(this.field_3391);
    }

    @Override
    public void method_2819(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }
}

// Stand-in for Minecraft's CreeperModel, not the real one: a model drawn from one root, its head and
// its body (the stand-in leaves out the legs), both hanging 6 pixels down.
package net.minecraft;

public class class_562<T extends class_1297> extends class_5597<T> {
    private final class_630 root;

    public class_562(class_630 root) {
        this.root = root;
    }

    /** createBodyLayer */
    public static class_5607 method_31991(class_5605 deformation) {
        class_5609 mesh = new class_5609();
        mesh.method_32111().method_32117("head", class_5606.method_32108().method_32098(-4, -8, -4, 8, 8, 8, deformation), class_5603.method_32090(0, 6, 0));
        mesh.method_32111().method_32117("body", class_5606.method_32108().method_32098(-4, 0, -2, 8, 12, 4, deformation), class_5603.method_32090(0, 6, 0));
        return class_5607.method_32110(mesh, 64, 32);
    }

    @Override
    public class_630 method_32008() {
        return this.root;
    }

    @Override
    public void method_2819(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }
}

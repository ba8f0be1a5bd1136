// Stand-in for Minecraft's ParrotModel, not the real one: a model drawn from one root part.
package net.minecraft;

public class class_584 extends class_5597<class_1453> {
    private final class_630 root;

    public class_584(class_630 root) {
        this.root = root;
    }

    @Override
    public class_630 method_32008() {
        return this.root;
    }

    @Override
    public void method_2819(class_1453 entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }
}

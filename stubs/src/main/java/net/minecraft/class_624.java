// Stand-in for Minecraft's WolfModel, not the real one (the colourable model between it and its base
// is left out): a model drawn as its head and its body, baked from a root that names them.
package net.minecraft;

import java.util.List;

public class class_624<T extends class_1493> extends class_4592<T> {
    private final class_630 head;
    private final class_630 body;

    public class_624(class_630 root) {
        super(false, 0.0F, 0.0F);
        this.head = root.method_32086("head");
        this.body = root.method_32086("body");
    }

    @Override
    protected Iterable<class_630> method_22946() {
        return List.of(this.head);
    }

    @Override
    protected Iterable<class_630> method_22948() {
        return List.of(this.body);
    }

    @Override
    public void method_2819(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }
}

// Stand-in for Minecraft's ThrownItemRenderer, not the real one: the renderer of an entity shown as
// its item, on the block atlas (the stand-in draws no items).
package net.minecraft;

public class class_953<T extends class_1297 & class_3856> extends class_897<T> {
    public class_953(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(T entity) {
        return class_1723.field_21668;
    }
}

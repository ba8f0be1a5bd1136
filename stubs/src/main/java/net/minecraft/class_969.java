// Stand-in for Minecraft's WolfRenderer, not the real one: draws a wolf's model with one texture.
package net.minecraft;

public class class_969 extends class_922<class_1493, class_624<class_1493>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/wolf/wolf.png");

    public class_969(class_5617.class_5618 context) {
        super(context, new class_624<>(plainParts()), 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1493 wolf) {
        return TEXTURE;
    }
}

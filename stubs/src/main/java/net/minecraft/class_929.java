// Stand-in for Minecraft's CatRenderer, not the real one: draws a cat's model with one texture.
package net.minecraft;

public class class_929 extends class_922<class_1451, class_3680<class_1451>> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/cat/tabby.png");

    public class_929(class_5617.class_5618 context) {
        super(context, new class_3680<>(plainParts()), 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1451 cat) {
        return TEXTURE;
    }
}

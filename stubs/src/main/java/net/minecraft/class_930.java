// Stand-in for Minecraft's ParrotRenderer, not the real one: draws a parrot's model with one texture.
package net.minecraft;

public class class_930 extends class_922<class_1453, class_584> {
    private static final class_2960 TEXTURE = class_2960.method_60656("textures/entity/parrot/parrot_red_blue.png");

    public class_930(class_5617.class_5618 context) {
        super(context, new class_584(plainParts()), 0.5F);
    }

    @Override
    public class_2960 method_3931(class_1453 parrot) {
        return TEXTURE;
    }
}

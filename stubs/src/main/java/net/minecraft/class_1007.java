// Stand-in for Minecraft's PlayerRenderer, not the real one: draws a client player's model with
// its skin (the stand-in's players wear their default skin).
package net.minecraft;

public class class_1007 extends class_922<class_742, class_591<class_742>> {
    public class_1007(class_5617.class_5618 context, boolean slim) {
        super(context, new class_591<>(plainParts(), slim), 0.5F);
    }

    @Override
    public class_2960 method_3931(class_742 player) {
        return class_1068.method_4648(player.method_5667()).comp_1626();
    }
}

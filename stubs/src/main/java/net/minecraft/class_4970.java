// Stand-in for Minecraft's BlockBehaviour, not the real one: its Properties (the settings that a
// block is made with), a block's use, its render shape and the codec of a block made from properties.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.function.Function;

public abstract class class_4970 {
    /** simpleCodec: a block's codec, which makes the block from its properties. */
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return MapCodec.unit(() -> factory.apply(class_2251.method_9637()));
    }

    /** getRenderShape: drawn from a model. */
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /** useWithoutItem: a plain block does nothing when used. */
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** Properties: a block's settings, as the mod and the host set them. */
    public static class class_2251 {
        boolean hasCollision = true;
        boolean ignitedByLava;
        float explosionResistance;

        /** of */
        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** noCollission */
        public class_2251 method_9634() {
            this.hasCollision = false;
            return this;
        }

        /** ignitedByLava */
        public class_2251 method_50013() {
            this.ignitedByLava = true;
            return this;
        }
    }
}

// Stand-in for Minecraft's BlockBehaviour, not the real one: its Properties (the settings that a
// block is made with, kept by the block), a block's use (dispatched by its state), shape, removal and render shape and the
// codec of a block made from properties.
package net.minecraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Function;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    /** properties */
    protected final class_2251 field_23155;

    protected class_4970(class_2251 properties) {
        this.field_23155 = properties;
    }

    /** simpleCodec: a block's codec, which makes the block from its properties. */
    protected static <B extends class_2248> MapCodec<B> method_54094(Function<class_2251, B> factory) {
        return MapCodec.unit(() -> factory.apply(class_2251.method_9637()));
    }

    /** propertiesCodec: the properties field of a block's codec, read as fresh properties. */
    protected static <B extends class_2248> RecordCodecBuilder<B, class_2251> method_54096() {
        return MapCodec.unit(class_2251::method_9637).forGetter(block -> block.field_23155);
    }

    /** getShape: a full block. */
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return class_2248.method_9541(0, 0, 0, 16, 16, 16);
    }

    /** onRemove: its block entity goes with it when another block takes its place. */
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) level.method_8544(pos);
    }

    /** getRenderShape: drawn from a model. */
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    /** onPlace: a plain block does nothing as it is placed. */
    protected void method_9615(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean moved) {
    }

    /** isRandomlyTicking: as its properties say. */
    protected boolean method_9542(class_2680 state) {
        return this.field_23155.isRandomlyTicking;
    }

    /** randomTick: a plain block does nothing. */
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
    }

    /** getDestroyProgress: the stand-in keeps no destroy time, so each tick breaks the block whole. */
    protected float method_9594(class_2680 state, class_1657 player, class_1922 level, class_2338 pos) {
        return 1.0F;
    }

    /** useItemOn: a plain block leaves the use to its use without the item. */
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_9062.field_47731;
    }

    /** useWithoutItem: a plain block does nothing when used. */
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** Properties: a block's settings, as the mod and the host set them. */
    public static class class_2251 {
        boolean hasCollision = true;
        boolean ignitedByLava;
        boolean isRandomlyTicking;
        float explosionResistance;

        /** of */
        public static class_2251 method_9637() {
            return new class_2251();
        }

        /** ofFullCopy: the settings of another block. */
        public static class_2251 method_9630(class_4970 block) {
            class_2251 copy = new class_2251();
            copy.hasCollision = block.field_23155.hasCollision;
            copy.ignitedByLava = block.field_23155.ignitedByLava;
            copy.isRandomlyTicking = block.field_23155.isRandomlyTicking;
            copy.explosionResistance = block.field_23155.explosionResistance;
            return copy;
        }

        /** strength: how long the block takes to break (not kept) and its explosion resistance. */
        public class_2251 method_9632(float strength) {
            return method_36558(strength);
        }

        /** strength: how long the block takes to break (not kept), and its explosion resistance. */
        public class_2251 method_9629(float destroyTime, float resistance) {
            return method_36558(resistance);
        }

        /** requiresCorrectToolForDrops: the stand-in drops nothing. */
        public class_2251 method_29292() {
            return this;
        }

        /** explosionResistance */
        public class_2251 method_36558(float resistance) {
            this.explosionResistance = Math.max(0.0F, resistance);
            return this;
        }

        /** noOcclusion: for clients' light and drawing, which the stand-in has none of. */
        public class_2251 method_22488() {
            return this;
        }

        /** isViewBlocking: for clients' drawing, which the stand-in has none of. */
        public class_2251 method_26245(class_4973 predicate) {
            return this;
        }

        /** mapColor: the stand-in draws no maps. */
        public class_2251 method_31710(class_3620 color) {
            return this;
        }

        /** sound: heard by clients, and the stand-in has none. */
        public class_2251 method_9626(class_2498 sound) {
            return this;
        }

        /** lightLevel: the stand-in has no light engine. */
        public class_2251 method_9631(ToIntFunction<class_2680> light) {
            return this;
        }

        /** noCollission */
        public class_2251 method_9634() {
            this.hasCollision = false;
            return this;
        }

        /** randomTicks */
        public class_2251 method_9640() {
            this.isRandomlyTicking = true;
            return this;
        }

        /** ignitedByLava */
        public class_2251 method_50013() {
            this.ignitedByLava = true;
            return this;
        }
    }

    /** StatePredicate: a test of a block state at a position. */
    @FunctionalInterface
    public interface class_4973 {
        boolean test(class_2680 state, class_1922 level, class_2338 pos);
    }

    /** BlockStateBase: a block's state, drawn as its block says. */
    public abstract static class class_4971 {
        /** getBlock */
        public abstract class_2248 method_26204();

        /** getRenderShape */
        public class_2464 method_26217() {
            return this.method_26204().method_9604((class_2680) this);
        }

        /** useItemOn: the block's use of the stack held in the hand. */
        public class_9062 method_55780(class_1799 stack, class_1937 level, class_1657 player, class_1268 hand, class_3965 hit) {
            return this.method_26204().method_55765(stack, (class_2680) this, level, hit.method_17777(), player, hand, hit);
        }

        /** useWithoutItem: the block's use with no item. */
        public class_1269 method_55781(class_1937 level, class_1657 player, class_3965 hit) {
            return this.method_26204().method_55766((class_2680) this, level, hit.method_17777(), player, hit);
        }
    }
}

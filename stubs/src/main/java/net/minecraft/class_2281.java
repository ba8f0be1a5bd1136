// Stand-in for Minecraft's ChestBlock, not the real one: a block that faces one way and makes the
// chest block entity of its type; used, it opens its chest's menu. It joins no double chest.
package net.minecraft;

import com.mojang.serialization.MapCodec;

import java.util.function.Supplier;

public class class_2281 extends class_2237 {
    /** FACING */
    public static final class_2753 field_10768 = class_2741.field_12481;
    private static final MapCodec<class_2281> CODEC = method_54094(properties -> new class_2281(properties, () -> class_2591.field_11914));

    private final Supplier<class_2591<? extends class_2595>> blockEntityType;

    public class_2281(class_4970.class_2251 properties, Supplier<class_2591<? extends class_2595>> blockEntityType) {
        super(properties);
        this.blockEntityType = blockEntityType;
    }

    @Override
    protected MapCodec<? extends class_2281> method_53969() {
        return CODEC;
    }

    /** combine: the chest alone, as the stand-in joins no double chest; none where no chest stands. */
    public class_4732.class_4734<? extends class_2595> method_24167(class_2680 state, class_1937 level, class_2338 pos, boolean ignoreBlocked) {
        if (!(level.method_8321(pos) instanceof class_2595 chest)) return class_4732.class_3923::method_24174;
        return new class_4732.class_4734<class_2595>() {
            @Override
            public <T> T apply(class_4732.class_3923<? super class_2595, T> combiner) {
                return combiner.method_17464(chest);
            }
        };
    }

    /** useWithoutItem: on the server, the chest's menu opens for the player. */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!level.field_9236 && level.method_8321(pos) instanceof class_2595 chest) player.method_17355(chest);
        return class_1269.method_29236(level.field_9236);
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return this.blockEntityType.get().method_11032(pos, state);
    }
}

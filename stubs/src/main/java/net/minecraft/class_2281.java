// Stand-in for Minecraft's ChestBlock, not the real one: a block that faces one way and makes the
// chest block entity of its type; it opens no menu and joins no double chest.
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

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return this.blockEntityType.get().method_11032(pos, state);
    }
}

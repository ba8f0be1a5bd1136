// Stand-in for Minecraft's Feature, not the real one: a world-generation feature that places its blocks
// on a world-generation level when placed.
package net.minecraft;

import com.mojang.serialization.Codec;

public abstract class class_3031<FC extends class_3037> {
    private final Codec<FC> codec;

    public class_3031(Codec<FC> codec) {
        this.codec = codec;
    }

    /** place: places the feature where the context says; whether it placed anything. */
    public abstract boolean method_13151(class_5821<FC> context);

    /** setBlock */
    protected void method_13153(class_5281 level, class_2338 pos, class_2680 state) {
        level.method_8652(pos, state, 3);
    }
}

// Stand-in for Minecraft's WorldCarver, not the real one: a carver of chunks, with its configuration's
// codec.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.function.Function;

public abstract class class_2939<C extends class_5871> {
    /** CAVE_AIR */
    protected static final class_2680 field_13301 = class_2246.field_10543.method_9564();

    private final Codec<C> codec;

    public class_2939(Codec<C> codec) {
        this.codec = codec;
    }

    /** carve: carves the chunk; whether it carved. */
    public abstract boolean method_12702(class_5873 context, C config, class_2791 chunk, Function<class_2338, class_6880<class_1959>> posToBiome,
                                         class_5819 random, class_6350 aquifer, class_1923 pos, class_6643 carvingMask);

    /** isStartChunk */
    public abstract boolean method_12705(C config, class_5819 random);

    /** canReplaceBlock */
    protected boolean method_12709(C config, class_2680 state) {
        return state.method_26164(config.field_38864);
    }
}

// Stand-in for Minecraft's BaseEntityBlock, not the real one: a block that makes a block entity, with
// the helper that picks a ticker for a block entity type.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public abstract class class_2237 extends class_2248 implements class_2343 {
    protected class_2237(class_4970.class_2251 properties) {
        super(properties);
    }

    /** codec */
    protected abstract MapCodec<? extends class_2237> method_53969();

    /** createTickerHelper: the ticker, when the type asked for is the block entity's own type. */
    @SuppressWarnings("unchecked")
    protected static <E extends class_2586, A extends class_2586> class_5558<A> method_31618(class_2591<A> type, class_2591<E> expected, class_5558<? super E> ticker) {
        return expected == type ? (class_5558<A>) ticker : null;
    }
}

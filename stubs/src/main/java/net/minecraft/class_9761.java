// Stand-in for Minecraft's GenerationChunkHolder, not the real one: counts the claims that chunk
// generation holds on a chunk.
package net.minecraft;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class class_9761 {
    private final AtomicInteger generationRefCount = new AtomicInteger();

    /** increaseGenerationRefCount */
    public void method_60468() {
        this.generationRefCount.incrementAndGet();
    }

    /** decreaseGenerationRefCount */
    public void method_60469() {
        this.generationRefCount.decrementAndGet();
    }
}

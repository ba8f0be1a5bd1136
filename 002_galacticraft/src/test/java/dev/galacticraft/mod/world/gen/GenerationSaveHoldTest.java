/*
 * Checks that class_3193 counts holds: after two method_60468 calls, the method_14000 future
 * finishes only once two method_60469 releases match them, and a new hold gives an unfinished
 * future again.
 */
package dev.galacticraft.mod.world.gen;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_3193;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class GenerationSaveHoldTest {
    @Test
    void aGeneratingChunkHoldsItsSaveUntilGenerationLetsGo() {
        Host.start();
        class_3193 holder = new class_3193();
        holder.method_60468();
        holder.method_60468();
        assertFalse(holder.method_14000().isDone());
        holder.method_60469();
        assertFalse(holder.method_14000().isDone());
        holder.method_60469();
        assertTrue(holder.method_14000().isDone());
        holder.method_60468();
        assertFalse(holder.method_14000().isDone());
    }
}

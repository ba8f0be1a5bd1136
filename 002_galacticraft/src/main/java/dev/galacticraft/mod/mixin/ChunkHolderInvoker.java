package dev.galacticraft.mod.mixin;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ChunkHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Gives access to ChunkHolder's save-dependency hook, used by GenerationChunkHolderMixin.
 */
@Mixin(ChunkHolder.class)
public interface ChunkHolderInvoker {
    /**
     * Lets a caller register a future with this holder. The name must match the target method, or
     * the mixin fails to apply.
     */
    @Invoker("addSaveDependency")
    void callAddSaveDependency(CompletableFuture<?> future);
}

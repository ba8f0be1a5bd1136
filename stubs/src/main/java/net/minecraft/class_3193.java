// Stand-in for Minecraft's ChunkHolder, not the real one: a chunk's holder, whose save waits for
// every future added as a save dependency.
package net.minecraft;

import java.util.concurrent.CompletableFuture;

public class class_3193 extends class_9761 {
    private CompletableFuture<?> saveSync = CompletableFuture.completedFuture(null);

    /** getSaveSyncFuture: done once every save dependency is. */
    public CompletableFuture<?> method_14000() {
        return this.saveSync;
    }

    /** addSaveDependency */
    private void method_39967(CompletableFuture<?> future) {
        this.saveSync = this.saveSync.thenCombine(future, (saved, dependency) -> null);
    }
}

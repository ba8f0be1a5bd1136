/*
 * While a spaceflight transition is active and field_46908 is false, this drains pending uploads
 * from field_4443 for at most 2 ms per call and skips the stock uploadAllPendingUploads. Any
 * uploads left over stay queued for later calls.
 */
package dev.galacticraft.mod.mixin.client;

import dev.galacticraft.mod.client.render.dimension.SpaceflightTransition;

import java.util.Queue;

import net.minecraft.class_846;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_846.class)
public class SectionRenderDispatcherMixin {
    @Shadow @Final private Queue<Runnable> field_4443;
    @Shadow private volatile boolean field_46908;

    @Inject(method = "uploadAllPendingUploads", at = @At("HEAD"), cancellable = true)
    private void galacticraft$budgetFlightUploads(CallbackInfo ci) {
        if (!SpaceflightTransition.isActive() || this.field_46908) return;
        long deadline = System.nanoTime() + 2_000_000L;
        Runnable upload;
        while (System.nanoTime() < deadline && (upload = this.field_4443.poll()) != null) upload.run();
        ci.cancel();
    }
}

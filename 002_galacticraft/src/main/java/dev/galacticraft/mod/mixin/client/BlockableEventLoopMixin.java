package dev.galacticraft.mod.mixin.client;

import dev.galacticraft.mod.client.render.dimension.SpaceflightTransition;

import net.minecraft.client.Minecraft;
import net.minecraft.util.thread.BlockableEventLoop;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockableEventLoop.class)
public class BlockableEventLoopMixin {
    @Shadow
    private int blockingCount;

    /**
     * Returning false reports that no task ran, so the client stops draining queued tasks during a
     * flight transition.
     */
    @Inject(method = "pollTask", at = @At("HEAD"), cancellable = true)
    private void galacticraft$yieldFlightPackets(CallbackInfoReturnable<Boolean> ci) {
        // Not applied while blockingCount is non-zero, since a blocked wait must keep polling or
        // it never finishes. Server loops are unaffected.
        if (this.blockingCount == 0
                && (Object) this instanceof Minecraft
                && SpaceflightTransition.shouldYieldTasks()) {
            ci.setReturnValue(false);
        }
    }
}

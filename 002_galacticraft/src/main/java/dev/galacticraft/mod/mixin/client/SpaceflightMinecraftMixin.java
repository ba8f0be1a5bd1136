/*
 * Wraps each tick's client task run in SpaceflightTransition.beginTaskBatch and endTaskBatch. It
 * blocks both setScreen and updateScreenAndTick whenever suppressTerrainScreen accepts the screen,
 * and resets the transition when the client disconnects. The batch calls and the screen checks
 * share state only through SpaceflightTransition.
 */
package dev.galacticraft.mod.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.galacticraft.mod.client.render.dimension.SpaceflightTransition;

import net.minecraft.class_310;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Batches client task processing and suppresses terrain screens during rocket flight. */
@Mixin(class_310.class)
public class SpaceflightMinecraftMixin {
    @WrapOperation(method = "runTick", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;runAllTasks()V"))
    private void galacticraft$budgetFlightPackets(class_310 client, Operation<Void> original) {
        SpaceflightTransition.beginTaskBatch();
        // The finally block runs endTaskBatch even if a task throws, so a failed tick cannot leave
        // the batch open.
        try { original.call(client); } finally { SpaceflightTransition.endTaskBatch(); }
    }

    @Inject(method = "setScreen", at = @At("HEAD"), cancellable = true)
    private void galacticraft$continueRocketFlight(class_437 screen, CallbackInfo ci) {
        if (SpaceflightTransition.suppressTerrainScreen(screen)) ci.cancel();
    }

    /**
     * Uses the same test as setScreen, so a screen refused there is also refused on this entry
     * path.
     */
    @Inject(method = "updateScreenAndTick", at = @At("HEAD"), cancellable = true)
    private void galacticraft$keepFlightPresentation(class_437 screen, CallbackInfo ci) {
        if (SpaceflightTransition.suppressTerrainScreen(screen)) ci.cancel();
    }

    @Inject(method = "disconnect", at = @At("HEAD"))
    private void galacticraft$clearFlightOnDisconnect(CallbackInfo ci) { SpaceflightTransition.onDisconnect(); }
}

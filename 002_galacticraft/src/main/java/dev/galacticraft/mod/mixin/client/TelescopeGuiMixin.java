/*
 * Skips the crosshair while the telescope view is active. The cancel happens at the head of
 * renderCrosshair, so nothing that method would draw appears in that frame.
 */
package dev.galacticraft.mod.mixin.client;

import dev.galacticraft.mod.client.telescope.TelescopeView;

import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public abstract class TelescopeGuiMixin {
    @Inject(method = "renderCrosshair", at = @At("HEAD"), cancellable = true)
    private void galacticraft$hideCrosshairAtEyepiece(CallbackInfo ci) {
        if (TelescopeView.isActive()) ci.cancel();
    }
}

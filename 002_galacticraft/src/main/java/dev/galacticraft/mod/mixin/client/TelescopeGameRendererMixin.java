/*
 * Adjusts the game renderer for the telescope. The field of view returned by getFov is divided by
 * the magnification whenever that is above 1, and the held item is not drawn while the telescope
 * view is active.
 */
package dev.galacticraft.mod.mixin.client;

import dev.galacticraft.mod.client.telescope.TelescopeView;

import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public abstract class TelescopeGameRendererMixin {
    @Inject(method = "getFov", at = @At("RETURN"), cancellable = true)
    private void galacticraft$telescopeZoom(class_4184 camera, float partialTick, boolean useFovSetting, CallbackInfoReturnable<Double> cir) {
        double magnification = TelescopeView.magnification();
        // For example, 70 at magnification 4 becomes 17.5. Values of 1 or less leave the FOV
        // unchanged, which also rules out dividing by zero or a negative.
        if (magnification > 1.0) cir.setReturnValue(cir.getReturnValueD() / magnification);
    }

    @Inject(method = "renderItemInHand", at = @At("HEAD"), cancellable = true)
    private void galacticraft$hideHandAtEyepiece(CallbackInfo ci) {
        if (TelescopeView.isActive()) ci.cancel();
    }
}

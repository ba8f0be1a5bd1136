/*
 * Routes mouse input to the telescope. Scroll events are consumed when TelescopeView.scroll
 * accepts them, and all player turning is scaled by TelescopeView.sensitivityScale before it
 * reaches the player.
 */
package dev.galacticraft.mod.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import dev.galacticraft.mod.client.telescope.TelescopeView;

import net.minecraft.class_310;
import net.minecraft.class_312;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public abstract class TelescopeMouseHandlerMixin {
    @Shadow @Final private class_310 field_1779;

    @Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
    private void galacticraft$telescopeScroll(long window, double xOffset, double yOffset, CallbackInfo ci) {
        // Only the client's own window with field_1755 null is considered. scroll is evaluated
        // last, so it runs only when both conditions hold. A false result lets the normal scroll
        // handling go ahead.
        if (window == this.field_1779.method_22683().method_4490() && this.field_1779.field_1755 == null && TelescopeView.scroll(yOffset)) ci.cancel();
    }

    @WrapOperation(method = "turnPlayer", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/LocalPlayer;turn(DD)V"))
    private void galacticraft$telescopeLook(class_746 player, double yaw, double pitch, Operation<Void> original) {
        // Both axes get the same factor, so a scale of 0.25 turns a 40-unit yaw change into 10.
        double scale = TelescopeView.sensitivityScale();
        original.call(player, yaw * scale, pitch * scale);
    }
}

/*
 * While JupiterCloudRenderer is active, block states it treats as clouds return render shape
 * field_11455 in place of their own. This leaves their drawing to that renderer.
 */
package dev.galacticraft.mod.mixin.client;

import dev.galacticraft.mod.client.render.dimension.JupiterCloudRenderer;

import net.minecraft.class_2464;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4970.class_4971.class)
public class JupiterCloudBlockMixin {
    @Inject(method = "getRenderShape", at = @At("HEAD"), cancellable = true)
    private void galacticraft$volumeInsteadOfCloudCube(
            CallbackInfoReturnable<class_2464> cir
    ) {
        // Other states, and every state while the renderer is inactive, fall through to the normal
        // getRenderShape.
        if (JupiterCloudRenderer.isActive()
                && JupiterCloudRenderer.isCloud((class_2680) (Object) this)) {
            cir.setReturnValue(class_2464.field_11455);
        }
    }
}

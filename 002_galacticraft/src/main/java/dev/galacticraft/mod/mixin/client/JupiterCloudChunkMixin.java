/*
 * After each block change in a chunk whose level reports method_8608, tells JupiterCloudRenderer
 * the changed position whenever a cloud appears there or was there before. Both placing and
 * removing a cloud block therefore reach the renderer.
 */
package dev.galacticraft.mod.mixin.client;

import dev.galacticraft.mod.client.render.dimension.JupiterCloudRenderer;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2818.class)
public class JupiterCloudChunkMixin {
    @Inject(method = "setBlockState", at = @At("RETURN"))
    private void galacticraft$refreshChangedCloud(
            class_2338 pos,
            class_2680 state,
            boolean moved,
            CallbackInfoReturnable<class_2680> cir
    ) {
        // setBlockState's return is taken as the state replaced at pos. It may be null, so the
        // check below guards it before testing for a cloud.
        final class_2680 previous = cir.getReturnValue();
        if (((class_2818) (Object) this).method_12200().method_8608()
                && (JupiterCloudRenderer.isCloud(state)
                        || previous != null && JupiterCloudRenderer.isCloud(previous))) {
            JupiterCloudRenderer.invalidate(pos);
        }
    }
}

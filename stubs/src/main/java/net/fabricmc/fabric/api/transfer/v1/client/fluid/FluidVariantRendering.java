// Stand-in for Fabric API's FluidVariantRendering, not the real one: a fluid variant's colour and
// sprite, from the render handler registered for its fluid.
package net.fabricmc.fabric.api.transfer.v1.client.fluid;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandler;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderHandlerRegistry;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.minecraft.class_1058;

public final class FluidVariantRendering {
    private FluidVariantRendering() {
    }

    /** The handler's colour of the fluid, or -1 when its fluid has no handler. */
    public static int getColor(FluidVariant variant) {
        FluidRenderHandler handler = FluidRenderHandlerRegistry.INSTANCE.get(variant.getFluid());
        return handler == null ? -1 : handler.getFluidColor(null, null, variant.getFluid().method_15785());
    }

    /** The handler's still sprite of the fluid, or null when its fluid has no handler. */
    public static class_1058 getSprite(FluidVariant variant) {
        FluidRenderHandler handler = FluidRenderHandlerRegistry.INSTANCE.get(variant.getFluid());
        return handler == null ? null : handler.getFluidSprites(null, null, variant.getFluid().method_15785())[0];
    }
}

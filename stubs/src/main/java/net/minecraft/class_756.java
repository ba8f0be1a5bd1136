// Stand-in for Minecraft's BlockEntityWithoutLevelRenderer, not the real one: draws the items whose
// model is drawn by code. The stand-in has none of the game's own, so an item is drawn by the
// renderer registered for it with Fabric's BuiltinItemRendererRegistry (as Fabric's hook here draws
// it), or not at all.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.BuiltinItemRendererRegistry;

public class class_756 {
    /** renderByItem */
    public void method_3166(class_1799 stack, class_811 context, class_4587 poseStack, class_4597 buffers, int light, int overlay) {
        BuiltinItemRendererRegistry.DynamicItemRenderer renderer = BuiltinItemRendererRegistry.INSTANCE.get(stack.method_7909());
        if (renderer != null) renderer.render(stack, context, poseStack, buffers, light, overlay);
    }
}

// Stand-in for Minecraft's Gui, not the real one: the in-game HUD, of which only the crosshair is
// drawn (as a plain cross of fills at the centre), then what Fabric's HUD callbacks draw.
package net.minecraft;

public class class_329 {
    /** render: the crosshair, then Fabric's HUD callbacks, as its hook at the end of the HUD runs them. */
    public void method_1753(class_332 graphics, class_9779 delta) {
        method_1736(graphics, delta);
        net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback.EVENT.invoker().onHudRender(graphics, delta);
    }

    /** renderCrosshair */
    public void method_1736(class_332 graphics, class_9779 delta) {
        int x = graphics.method_51421() / 2, y = graphics.method_51443() / 2;
        graphics.method_25294(x - 4, y, x + 5, y + 1, 0xFFFFFFFF);
        graphics.method_25294(x, y - 4, x + 1, y + 5, 0xFFFFFFFF);
    }
}

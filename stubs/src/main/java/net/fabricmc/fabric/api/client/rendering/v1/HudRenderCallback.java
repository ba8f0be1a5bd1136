// Stand-in for Fabric API's HudRenderCallback, not the real one: called as the client's HUD is drawn,
// after the game's own parts of it.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_332;
import net.minecraft.class_9779;

@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = EventFactory.createArrayBacked(HudRenderCallback.class, listeners -> (graphics, delta) -> {
        for (HudRenderCallback listener : listeners) listener.onHudRender(graphics, delta);
    });

    void onHudRender(class_332 graphics, class_9779 delta);
}

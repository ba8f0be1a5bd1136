package dev.galacticraft.mod.events;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.galacticraft.mod.client.gui.overlay.DustStormOverlay;
import dev.galacticraft.mod.client.gui.overlay.JupiterPressureOverlay;
import dev.galacticraft.mod.client.gui.overlay.RocketOverlay;
import dev.galacticraft.mod.client.gui.overlay.SolarFlareOverlay;
import dev.galacticraft.mod.client.gui.overlay.TelescopeOverlay;
import dev.galacticraft.mod.client.render.dimension.volcano.ClientVolcanoes;
import dev.galacticraft.mod.client.sounds.DustStormSound;
import dev.galacticraft.mod.client.telescope.TelescopeView;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;

/**
 * Hooks the client's HUD overlays, its per-tick work and the telescope's attack onto the client's
 * events.
 */
public final class ClientEventHandler {
    private ClientEventHandler() {
    }

    public static void init() {
        HudRenderCallback.EVENT.register(RocketOverlay::onHudRender);
        HudRenderCallback.EVENT.register(DustStormOverlay::onHudRender);
        HudRenderCallback.EVENT.register(SolarFlareOverlay::onHudRender);
        HudRenderCallback.EVENT.register(JupiterPressureOverlay::onHudRender);
        HudRenderCallback.EVENT.register(TelescopeOverlay::onHudRender);
        ClientTickEvent.CLIENT_POST.register(client -> {
            TelescopeView.clientTick();
            ClientVolcanoes.clientTick();
            DustStormSound.tickAmbient();
        });
        // While looking through a telescope, attack locks or releases its target instead.
        ClientPreAttackCallback.EVENT.register((client, player, clickCount) -> {
            if (!TelescopeView.isActive()) return false;
            TelescopeView.onAttack();
            return true;
        });
    }
}

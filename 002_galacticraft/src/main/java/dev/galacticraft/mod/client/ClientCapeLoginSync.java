package dev.galacticraft.mod.client;

import dev.galacticraft.mod.misc.cape.CapesClientRole;
import dev.galacticraft.mod.misc.cape.CapesLoader;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

/**
 * Keeps the capes in step with the connection: joining makes sure the list is loaded, and leaving
 * a server drops its assignments for the list again.
 */
public final class ClientCapeLoginSync {
    private ClientCapeLoginSync() {
    }

    public static void init() {
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> CapesClientRole.ensureLoadedAsync());
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> CapesLoader.loadAsync());
    }
}

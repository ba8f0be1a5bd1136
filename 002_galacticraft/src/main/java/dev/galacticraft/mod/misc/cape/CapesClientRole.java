package dev.galacticraft.mod.misc.cape;

import java.util.concurrent.CompletableFuture;

/**
 * The client's part in capes: it loads the capes list once (a server's assignments replace it
 * while connected).
 */
public final class CapesClientRole {
    private static CompletableFuture<Void> loading;

    private CapesClientRole() {
    }

    /** Starts loading the capes list unless it has been started before. */
    public static synchronized CompletableFuture<Void> ensureLoadedAsync() {
        if (loading == null) loading = CapesLoader.loadAsync();
        return loading;
    }
}

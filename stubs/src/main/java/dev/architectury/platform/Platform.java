// Stand-in for Architectury's Platform, not the real one: asks the loader stand-in, and is on Fabric
// unless the start runs NeoForge's (-Dgalacticraft.platform=neoforge).
package dev.architectury.platform;

import net.fabricmc.loader.api.FabricLoader;

public final class Platform {
    private Platform() {
    }

    public static boolean isModLoaded(String id) {
        return FabricLoader.getInstance().isModLoaded(id);
    }

    public static boolean isFabric() {
        return !"neoforge".equals(System.getProperty("galacticraft.platform"));
    }
}

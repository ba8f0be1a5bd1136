package dev.galacticraft.mod.compat.sable;

import dev.architectury.platform.Platform;

import net.minecraft.class_1937;
import net.minecraft.class_243;

/**
 * Sable integration, kept behind a mod check so the dependency stays optional.
 */
public final class SableCompat {
    /**
     * Checked once. The short-circuit in breathableAboard keeps SableShips, and with it Sable's
     * classes, untouched when Sable is absent.
     */
    private static final boolean LOADED = Platform.isModLoaded("sable");

    private SableCompat() {
    }

    /**
     * Whether {@code position} lies on a Sable sub-level and is breathable there. Always {@code false}
     * when Sable is not loaded.
     */
    public static boolean breathableAboard(class_1937 level, class_243 position) {
        return LOADED && SableShips.breathableAboard(level, position);
    }
}

/*
 * Sets up cross-mod compatibility: landing-site setup runs unconditionally, then peripheral and
 * temperature registration happen only when their mods are present, and an info line is logged for
 * each one enabled.
 */
package dev.galacticraft.mod.compat;

import dev.architectury.platform.Platform;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.compat.computercraft.GalacticraftPeripherals;
import dev.galacticraft.mod.compat.map.LandingSites;
import dev.galacticraft.mod.compat.thermoo.ThermooCompat;

/// Entry point for optional cross-mod compatibility.
///
/// Each mod-specific integration is gated on `Platform.isModLoaded`.
public final class GCCompat {
    private GCCompat() {}

    public static void init() {
        // Unlike the blocks below, this call has no loaded-mod check.
        LandingSites.init();

        // The two checks are independent, so either, both or neither integration may register.
        if (Platform.isModLoaded("computercraft")) {
            GalacticraftPeripherals.register();
            Constant.LOGGER.info("CC: Tweaked found: machines are now peripherals");
        }

        if (Platform.isModLoaded("thermoo")) {
            ThermooCompat.register();
            Constant.LOGGER.info("Thermoo found: planet temperatures now drive body temperature");
        }
    }
}

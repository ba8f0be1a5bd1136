package dev.galacticraft.mod.compat.sable;

import dev.ryanhcode.sable.companion.SableCompanion;
import dev.ryanhcode.sable.companion.SubLevelAccess;

import net.minecraft.class_1937;
import net.minecraft.class_243;

/** Sable compatibility, isolated so referencing it is safe once the mod has been verified present. */
final class SableShips {
    private SableShips() {
    }

    static boolean breathableAboard(class_1937 level, class_243 position) {
        // Open-world positions report false even where the level is breathable. Only a position on
        // a sub-level defers to level.isBreathable.
        return SableCompanion.INSTANCE.findIncludingSubLevels(level, position, false, (SubLevelAccess) null,
                (ship, pos) -> {
                    // No sub-level at this position.
                    if (ship == null) return false;
                    return level.isBreathable(pos);
                });
    }
}

package dev.galacticraft.mod.world.biome;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_1959;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * The keys of the mod's biomes, by body.
 */
public final class GCBiomes {
    private GCBiomes() {
    }

    public static final class Mercury {
        public static final class_5321<class_1959> MERCURY_COLD_TRAP = Constant.key(class_7924.field_41236, "mercury_cold_trap");

        private Mercury() {
        }
    }
}

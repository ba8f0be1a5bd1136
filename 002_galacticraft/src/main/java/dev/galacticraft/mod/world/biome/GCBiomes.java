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

    public static final class Venus {
        public static final class_5321<class_1959> VENUS_LAVA_SEA = Constant.key(class_7924.field_41236, "venus_lava_sea");
        public static final class_5321<class_1959> VENUS_SHIELD_VOLCANO = Constant.key(class_7924.field_41236, "venus_shield_volcano");
        public static final class_5321<class_1959> VENUS_CALDERA = Constant.key(class_7924.field_41236, "venus_caldera");
        public static final class_5321<class_1959> VENUS_SULFUR_FLATS = Constant.key(class_7924.field_41236, "venus_sulfur_flats");
        public static final class_5321<class_1959> VENUS_LAVA_CHANNELS = Constant.key(class_7924.field_41236, "venus_lava_channels");
        public static final class_5321<class_1959> VENUS_VOLCANIC_PLAINS = Constant.key(class_7924.field_41236, "venus_volcanic_plains");
        public static final class_5321<class_1959> VENUS_HIGHLANDS = Constant.key(class_7924.field_41236, "venus_highlands");

        private Venus() {
        }
    }
}

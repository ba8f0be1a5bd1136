package dev.galacticraft.mod.world.dimension.mercury;

import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.world.biome.GCBiomes;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_4770;
import net.minecraft.class_5819;

/**
 * Surface effects of Mercury's sun: while the sun is up, random columns around
 * each player are sampled. Exposed water boils away, ice and snow melt, and
 * under a searing sun flammable blocks catch fire or smoke.
 *
 * <p>Sampling reaches {@value RANGE} blocks out from every player.
 */
public final class MercurySunManager {
    /** Horizontal reach of the sampling around each player. */
    static final int RANGE = 40;
    /** Random columns poked per player per tick. */
    static final int SAMPLES_PER_PLAYER = 3;
    /** Sunlit temperature at which exposed water boils away. */
    static final int BOILING_CELSIUS = 100;

    private MercurySunManager() {
    }

    public static void tick(class_3218 level) {
        // Nothing happens while the sun is at or below the horizon. The sunlit temperature is
        // worked out once per tick and shared by every sample.
        if (!MercurySun.isMercury(level)) return;
        double sun = MercurySun.sunHeight(level);
        if (sun <= 0.0) return;
        int sunlit = MercurySun.sunlitCelsius(sun);
        class_5819 random = level.field_9229;
        for (class_3222 player : level.method_18456()) {
            for (int i = 0; i < SAMPLES_PER_PLAYER; i++) {
                // Offsets run from -40 to 40. Players close together sample the same ground more
                // often.
                int x = player.method_31477() + random.method_43048(RANGE * 2 + 1) - RANGE;
                int z = player.method_31479() + random.method_43048(RANGE * 2 + 1) - RANGE;
                class_2338 column = new class_2338(x, 0, z);
                if (!level.method_8477(column)) continue;
                // One below the heightmap value is the column's highest block.
                class_2338 top = new class_2338(x, level.method_8624(class_2902.class_2903.field_13197, x, z) - 1, z);
                expose(level, top, sunlit, random);
            }
        }
    }

    /** Applies the sun to the top block {@code top} of one column. */
    static void expose(class_3218 level, class_2338 top, int sunlit, class_5819 random) {
        class_2680 state = level.method_8320(top);
        // Cold traps never see the sun
        if (level.method_23753(top).method_40225(GCBiomes.Mercury.MERCURY_COLD_TRAP)) return;
        // Spots with breathable air above are left alone
        if (level.isBreathable(top.method_10084())) return;
        // Exposed water boils away
        if (state.method_26227().method_15767(net.minecraft.class_3486.field_15517) && sunlit >= BOILING_CELSIUS) {
            level.method_8501(top, state.method_28498(class_2741.field_12508) ? state.method_11657(class_2741.field_12508, false) : class_2246.field_10124.method_9564());
            level.method_14199(class_2398.field_11204, top.method_10263() + 0.5, top.method_10264() + 0.8,
                    top.method_10260() + 0.5, 6, 0.3, 0.1, 0.3, 0.03);
            level.method_8396(null, top, class_3417.field_15102, class_3419.field_15245, 0.5F, 1.4F);
        } else if ((state.method_26164(class_3481.field_15467) || state.method_26164(class_3481.field_29823) || state.method_27852(GCBlocks.POLAR_ICE)) && sunlit > 0) {
            // Ice and snow melt away now and then
            if (random.method_43048(4) == 0) {
                level.method_8501(top, class_2246.field_10124.method_9564());
                level.method_14199(class_2398.field_11204, top.method_10263() + 0.5, top.method_10264() + 0.8,
                        top.method_10260() + 0.5, 4, 0.3, 0.1, 0.3, 0.02);
            }
        } else if (sunlit >= MercurySun.SEARING_CELSIUS && state.method_50011()) {
            class_2338 above = top.method_10084();
            // Fire needs an empty block above and a 1 in 6 roll. Otherwise the block only smokes,
            // including when the space above is occupied.
            if (level.method_8320(above).method_26215() && random.method_43048(6) == 0) {
                level.method_8501(above, class_4770.method_24416(level, above));
            } else {
                level.method_14199(class_2398.field_11251, top.method_10263() + 0.5, top.method_10264() + 1.0,
                        top.method_10260() + 0.5, 3, 0.3, 0.05, 0.3, 0.01);
            }
        }
    }
}

/*
 * Random ticks are enabled unconditionally, and both they and display ticks act only in a Mercury
 * level with MercurySun.sunHeight at or above 0.35 and sky visible above. On a passing random
 * tick, a one-in-four roll replaces the block with dark regolith and the server sends twelve
 * particles spread around the top centre. The display tick spawns a single slowly rising particle
 * on one tick in six.
 */
package dev.galacticraft.mod.content.block.environment;

import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.world.dimension.mercury.MercurySun;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Deposit on Mercury. While the sun stands high enough it now and then turns into
 * dark regolith, releasing a puff of particles.
 */
public class HollowDepositBlock extends class_2248 {
    public HollowDepositBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected boolean method_9542(class_2680 state) {
        return true;
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (!MercurySun.isMercury(level) || MercurySun.sunHeight(level) < 0.35D) return;
        // Sky access is tested before the roll. Once replaced, the position holds regolith and no
        // longer runs this tick, so each deposit converts at most once.
        if (level.method_8311(pos.method_10084()) && random.method_43048(4) == 0) {
            level.method_8501(pos, GCBlocks.MERCURY_DARK_REGOLITH.method_9564());
            level.method_14199(class_2398.field_23956, pos.method_10263() + 0.5D, pos.method_10264() + 1.0D,
                    pos.method_10260() + 0.5D, 12, 0.4D, 0.1D, 0.4D, 0.02D);
        }
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        if (random.method_43048(6) != 0 || !MercurySun.isMercury(level)
                || !level.method_8311(pos.method_10084())) return;
        if (MercurySun.sunHeight(level) < 0.35D) return;
        level.method_8406(class_2398.field_23956,
                pos.method_10263() + random.method_43058(), pos.method_10264() + 1.05D, pos.method_10260() + random.method_43058(),
                0.0D, 0.03D, 0.0D);
    }
}

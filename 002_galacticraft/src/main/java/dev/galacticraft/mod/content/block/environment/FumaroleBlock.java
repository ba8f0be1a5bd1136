/*
 * Both behaviours stop while the block above has a sturdy downward face, so covering the vent
 * switches it off. Steps by living entities deal 1.0 damage. Display ticks emit one always-visible
 * particle each tick, a second particle one time in three, and a local sound one time in sixty.
 */
package dev.galacticraft.mod.content.block.environment;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Steam vent. Hurts living entities stepping on it while its top is open and
 * vents a rising column of smoke.
 */
public class FumaroleBlock extends class_2248 {
    public static final MapCodec<FumaroleBlock> CODEC = method_54094(FumaroleBlock::new);

    public FumaroleBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends FumaroleBlock> method_53969() {
        return CODEC;
    }

    @Override
    public void method_9591(class_1937 level, class_2338 pos, class_2680 state, class_1297 entity) {
        // Entities for which method_21749 is true are spared, as are non-living ones. The cover
        // test checks the bottom face of the block above.
        if (!entity.method_21749() && entity instanceof class_1309
                && !level.method_8320(pos.method_10084()).method_26206(level, pos.method_10084(), class_2350.field_11033)) {
            entity.method_5643(level.method_48963().method_48820(), 1.0F);
        }
        super.method_9591(level, pos, state, entity);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        if (level.method_8320(pos.method_10084()).method_26206(level, pos.method_10084(), class_2350.field_11033)) {
            return;
        }
        // The offsets 0.3 + [0,1) * 0.4 keep the plume within the middle 0.3 to 0.7 of the block.
        // For example, r = 0.5 gives 0.5, the centre.
        double x = pos.method_10263() + 0.3D + random.method_43058() * 0.4D;
        double z = pos.method_10260() + 0.3D + random.method_43058() * 0.4D;
        level.method_17452(class_2398.field_17430, true, x, pos.method_10264() + 1.05D, z, 0.0D, 0.04D, 0.0D);
        if (random.method_43048(3) == 0) {
            level.method_8406(class_2398.field_11204, x, pos.method_10264() + 1.1D, z, 0.0D, 0.08D, 0.0D);
        }
        // One tick in sixty plays the sound at the top centre, with pitch from 0.6 up to 0.9.
        if (random.method_43048(60) == 0) {
            level.method_8486(pos.method_10263() + 0.5D, pos.method_10264() + 1.0D, pos.method_10260() + 0.5D,
                    class_3417.field_19198, class_3419.field_15245,
                    0.35F, 0.6F + random.method_43057() * 0.3F, false);
        }
    }
}

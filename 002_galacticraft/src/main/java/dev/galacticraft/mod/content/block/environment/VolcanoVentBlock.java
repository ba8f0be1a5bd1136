/*
 * Each placed vent gets a new VolcanoVentBlockEntity. This class adds a model render shape and
 * client effects from the centre of the top face: one always-visible particle every display tick,
 * a second one in four ticks, and a sound one in forty.
 */
package dev.galacticraft.mod.content.block.environment;

import com.mojang.serialization.MapCodec;

import dev.galacticraft.mod.content.block.entity.VolcanoVentBlockEntity;

import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * Volcano vent backed by a block entity. Spews particles and now and then
 * plays a popping sound.
 */
public class VolcanoVentBlock extends class_2237 {
    public static final MapCodec<VolcanoVentBlock> CODEC = method_54094(VolcanoVentBlock::new);

    public VolcanoVentBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends VolcanoVentBlock> method_53969() {
        return CODEC;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        // The block-entity base class would otherwise not draw the block model, so this override
        // keeps the vent visible.
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new VolcanoVentBlockEntity(pos, state);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        double x = pos.method_10263() + 0.5D;
        double y = pos.method_10264() + 1.0D;
        double z = pos.method_10260() + 0.5D;
        // Horizontal jitter uses a Gaussian roll scaled by 0.3. Most particles start within about
        // 0.3 blocks of centre, while some stray farther.
        level.method_17452(class_2398.field_17431, true,
                x + random.method_43059() * 0.3D, y, z + random.method_43059() * 0.3D, 0.0D, 0.07D, 0.0D);
        if (random.method_43048(4) == 0) {
            // This particle spawns exactly at the top centre with no velocity, unlike the jittered
            // rising one above.
            level.method_8406(class_2398.field_11239, x, y, z, 0.0D, 0.0D, 0.0D);
        }
        if (random.method_43048(40) == 0) {
            // The volume is 1.2, and the pitch runs from 0.7 up to 0.9 because the float roll
            // spans [0,1).
            level.method_8486(x, y, z, class_3417.field_15021, class_3419.field_15245,
                    1.2F, 0.7F + random.method_43057() * 0.2F, false);
        }
    }
}

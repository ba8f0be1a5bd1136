/*
 * Produces banded values as the cosine of the sampled Z coordinate, shifted by a nested warp
 * function's output times a block distance. Evaluation samples the warp at the same context before
 * passing the shifted Z to band, and register publishes the data codec under "jupiter_bands".
 */
package dev.galacticraft.mod.world.gen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_2378;
import net.minecraft.class_6910;
import net.minecraft.class_7243;
import net.minecraft.class_7923;

/**
 * Latitude bands: the cosine of {@code blockZ}, shifted by {@code warp} scaled by
 * {@code warp_blocks}, repeating every {@code period} blocks. Output is in [-1, 1].
 */
public record JupiterBands(class_6910 warp, double period, double warpBlocks) implements class_6910.class_6913 {
    /**
     * The period floor of 1.0 keeps the divisor in band nonzero, and a warp_blocks value of 0.0
     * leaves Z unshifted.
     */
    public static final MapCodec<JupiterBands> DATA_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_6910.field_37059.fieldOf("warp").forGetter(JupiterBands::warp),
            Codec.doubleRange(1.0, 1.0E6).fieldOf("period").forGetter(JupiterBands::period),
            Codec.doubleRange(0.0, 10000.0).fieldOf("warp_blocks").forGetter(JupiterBands::warpBlocks)
    ).apply(instance, JupiterBands::new));

    public static final class_7243<JupiterBands> CODEC = class_7243.method_42116(DATA_CODEC);

    public static void register() {
        class_2378.method_10230(class_7923.field_41160, Constant.id("jupiter_bands"), DATA_CODEC);
    }

    public static double band(double z, double period) {
        // With period 64, z 0 gives 1, z 16 gives 0, and z 32 gives -1.
        return Math.cos(z * 2.0 * Math.PI / period);
    }

    @Override
    public double method_40464(class_6910.class_6912 context) {
        // Warp 0.5 with warpBlocks 10 moves z 22 to 27.
        return band(context.comp_373() + this.warp.method_40464(context) * this.warpBlocks, this.period);
    }

    @Override
    public class_6910 method_40469(class_6910.class_6915 visitor) {
        // The nested warp is visited first, so the visitor sees the rebuilt copy last.
        return visitor.apply(new JupiterBands(this.warp.method_40469(visitor), this.period, this.warpBlocks));
    }

    @Override
    public double comp_377() {
        // Cosine limits hold whatever the warp returns.
        return -1.0;
    }

    @Override
    public double comp_378() {
        return 1.0;
    }

    @Override
    public class_7243<? extends class_6910> method_41062() {
        return CODEC;
    }
}

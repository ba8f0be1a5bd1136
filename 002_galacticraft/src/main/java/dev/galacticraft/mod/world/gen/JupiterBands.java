package dev.galacticraft.mod.world.gen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.galacticraft.mod.Constant;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.levelgen.DensityFunction;

/**
 * Latitude bands: the cosine of {@code blockZ}, shifted by {@code warp} scaled by
 * {@code warp_blocks}, repeating every {@code period} blocks. Output is in [-1, 1].
 */
public record JupiterBands(DensityFunction warp, double period, double warpBlocks) implements DensityFunction.SimpleFunction {
    /**
     * The codec keeps period at 1 or more, so band() never divides by zero.
     */
    public static final MapCodec<JupiterBands> DATA_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DensityFunction.HOLDER_HELPER_CODEC.fieldOf("warp").forGetter(JupiterBands::warp),
            Codec.doubleRange(1.0, 1.0E6).fieldOf("period").forGetter(JupiterBands::period),
            Codec.doubleRange(0.0, 10000.0).fieldOf("warp_blocks").forGetter(JupiterBands::warpBlocks)
    ).apply(instance, JupiterBands::new));

    public static final KeyDispatchDataCodec<JupiterBands> CODEC = KeyDispatchDataCodec.of(DATA_CODEC);

    public static void register() {
        Registry.register(BuiltInRegistries.DENSITY_FUNCTION_TYPE, Constant.id("jupiter_bands"), DATA_CODEC);
    }

    public static double band(double z, double period) {
        // One full cycle per period. Example: with period 1000, z = 0 gives 1, z = 250 gives 0,
        // and z = 500 gives -1.
        return Math.cos(z * 2.0 * Math.PI / period);
    }

    @Override
    public double compute(FunctionContext context) {
        // The warp output is scaled into a block offset on z. Example: warp 0.5 with warpBlocks 40
        // shifts the band by 20 blocks.
        return band(context.blockZ() + this.warp.compute(context) * this.warpBlocks, this.period);
    }

    @Override
    public DensityFunction mapAll(Visitor visitor) {
        // The child warp is mapped first, then this rebuilt node is passed to the visitor.
        return visitor.apply(new JupiterBands(this.warp.mapAll(visitor), this.period, this.warpBlocks));
    }

    @Override
    public double minValue() {
        // The bounds hold for any warp, because the output is always a cosine.
        return -1.0;
    }

    @Override
    public double maxValue() {
        return 1.0;
    }

    @Override
    public KeyDispatchDataCodec<? extends DensityFunction> codec() {
        return CODEC;
    }
}

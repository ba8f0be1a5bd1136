/*
 * Turns the Mercury landform height field into one density value per position, read in one of
 * three modes. The constructor resolves the shared MercuryLandforms instance once from the seed
 * noise. method_40464 then fetches the cached column for the context's horizontal coordinates and
 * reads its height, weight or zone. comp_377 and comp_378 report the range each mode can return.
 * register puts DATA_CODEC into the registry under the mercury_landforms id.
 */
package dev.galacticraft.mod.world.gen.mercury;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_2378;
import net.minecraft.class_3542;
import net.minecraft.class_5216;
import net.minecraft.class_6910;
import net.minecraft.class_7243;
import net.minecraft.class_7923;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Exposes a {@link MercuryLandforms} field as a density function, read in one of three
 * {@link Mode}s. Evaluates to the mode's neutral value when the seed noise has no
 * {@link class_5216} attached.
 */
public final class MercuryLandformDensity implements class_6910.class_6913 {
    /** {@code BIOME_SIGNAL} values. */
    public static final double COLD_TRAP_SIGNAL = 10.0;
    public static final double CALORIS_SIGNAL = 16.0;
    public static final double CHAOS_SIGNAL = 22.0;

    /**
     * Both fields are required; the mode is read by its serialized name (solid, weight or
     * biome_signal) through Mode.CODEC.
     */
    public static final MapCodec<MercuryLandformDensity> DATA_CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(class_6910.class_7270.field_38248.fieldOf("seed_noise").forGetter(MercuryLandformDensity::seedNoise), Mode.CODEC.fieldOf("mode").forGetter(MercuryLandformDensity::mode))
            .apply(instance, MercuryLandformDensity::new));
    public static final class_7243<MercuryLandformDensity> CODEC = class_7243.method_42116(DATA_CODEC);

    private final class_6910.class_7270 seedNoise;
    private final Mode mode;
    /** Resolved once from {@link #seedNoise}; null when no noise is attached. */
    @Nullable
    private final MercuryLandforms landforms;

    /**
     * Resolving landforms here means every evaluation reuses one MercuryLandforms per derived
     * seed, because forNoise goes through the per-seed map in MercuryLandforms.of.
     */
    public MercuryLandformDensity(class_6910.class_7270 seedNoise, Mode mode) {
        this.seedNoise = seedNoise;
        this.mode = mode;
        class_5216 noise = seedNoise.comp_663();
        this.landforms = noise == null ? null : MercuryLandforms.forNoise(noise);
    }

    public static void register() {
        class_2378.method_10230(class_7923.field_41160, Constant.id("mercury_landforms"), DATA_CODEC);
    }

    public class_6910.class_7270 seedNoise() {
        return this.seedNoise;
    }

    public Mode mode() {
        return this.mode;
    }

    @Override
    public double method_40464(class_6910.class_6912 context) {
        // With no noise attached, SOLID returns -1, the same value as outside any landform, and
        // the other modes return 0.
        if (this.landforms == null) return this.mode.neutral;
        var column = this.landforms.column(context.comp_371(), context.comp_373());
        return switch (this.mode) {
            case SOLID -> {
                // A column outside every landform reads as -1 whatever height it stores.
                if (column.weight <= 0.0) yield -1.0;
                // Height minus the vertical coordinate, divided by 4, gives a ramp about four
                // blocks deep on each side of the surface: height 100 at y 98 gives 0.5, at y 90
                // gives 2.5 clamped to 1, and at y 104 gives -1.
                yield Math.max(-1.0, Math.min(1.0, (column.height - context.comp_372()) / 4.0));
            }
            case WEIGHT -> column.weight;
            // Zones 1, 2 and 3 map to signals 10, 16 and 22; NONE and any other value give 0.
            case BIOME_SIGNAL -> switch (column.zone) {
                case MercuryLandforms.COLD_TRAP -> COLD_TRAP_SIGNAL;
                case MercuryLandforms.CALORIS -> CALORIS_SIGNAL;
                case MercuryLandforms.CHAOS -> CHAOS_SIGNAL;
                default -> 0.0;
            };
        };
    }

    @Override
    public @NotNull class_6910 method_40469(class_6910.class_6915 visitor) {
        // Builds a new instance from the noise the visitor returns, so the landforms field is
        // resolved again from that noise.
        return visitor.apply(new MercuryLandformDensity(visitor.method_42358(this.seedNoise), this.mode));
    }

    @Override
    public double comp_377() {
        // Lower bound per mode: SOLID clamps at -1, and the other modes return values of 0 and up.
        return this.mode == Mode.SOLID ? -1.0 : 0.0;
    }

    @Override
    public double comp_378() {
        return switch (this.mode) {
            case SOLID, WEIGHT -> 1.0;
            // The largest signal BIOME_SIGNAL can produce is CHAOS_SIGNAL, 22.
            case BIOME_SIGNAL -> CHAOS_SIGNAL;
        };
    }

    @Override
    public @NotNull class_7243<? extends class_6910> method_41062() {
        return CODEC;
    }

    public enum Mode implements class_3542 {
        /** Positive below the landform surface, negative above, clamped to [-1, 1]; -1 outside any landform. */
        SOLID("solid", -1.0),
        /**
         * Returns the column's landform weight unchanged, or 0 when no noise is attached.
         */
        WEIGHT("weight", 0.0),
        /** The column's zone as a signal: cold trap {@link #COLD_TRAP_SIGNAL}, caloris {@link #CALORIS_SIGNAL}, chaos {@link #CHAOS_SIGNAL}, none {@code 0}. */
        BIOME_SIGNAL("biome_signal", 0.0);

        public static final Codec<Mode> CODEC = class_3542.method_28140(Mode::values);

        private final String name;
        /**
         * Package-visible so that method_40464 can return it when the landforms field is null.
         */
        final double neutral;

        Mode(String name, double neutral) {
            this.name = name;
            this.neutral = neutral;
        }

        @Override
        public @NotNull String method_15434() {
            return this.name;
        }
    }
}

/*
 * Turns a seed noise into a VolcanoField shared per derived seed, then maps one column per x/z to
 * a value according to the mode. Codec-built instances start with an unbound noise and no field.
 * The visitor in method_40469 rebuilds them with the resolved noise, and only then does the field
 * exist. Until then every sample returns the mode's neutral value. All modes read the same column
 * data, so functions built from the same seed noise agree on where volcanoes are.
 */
package dev.galacticraft.mod.world.gen.volcano;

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
 * Density function backed by {@link VolcanoField}. Depending on its {@link Mode} it yields the
 * volcano solid mass, the lava tube and skylight cavities, or a per-column zone signal for
 * biome selection.
 */
public final class VenusVolcanoDensity implements class_6910.class_6913 {
    /** Zone signal values returned in {@link Mode#BIOME_SIGNAL} mode. */
    public static final double FLANK_SIGNAL = 10.0;
    /**
     * The caldera signal is the higher of the two. 16.0 is also the declared maximum in
     * BIOME_SIGNAL mode, so raising it means raising comp_378 too.
     */
    public static final double CALDERA_SIGNAL = 16.0;

    public static final MapCodec<VenusVolcanoDensity> DATA_CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            class_6910.class_7270.field_38248.fieldOf("seed_noise").forGetter(v -> v.seedNoise),
            Mode.CODEC.fieldOf("mode").forGetter(v -> v.mode)
    ).apply(i, VenusVolcanoDensity::new));
    public static final class_7243<VenusVolcanoDensity> CODEC = class_7243.method_42116(DATA_CODEC);

    /**
     * Each neutral value matches the mode's empty-ground result. A column without a volcano
     * returns -1.0 for SOLID, a column without cavities returns 1.0 for CARVE, and 0.0 is the
     * no-zone signal for BIOME_SIGNAL.
     */
    public enum Mode implements class_3542 {
        SOLID("solid", -1.0),
        CARVE("carve", 1.0),
        BIOME_SIGNAL("biome_signal", 0.0);

        public static final Codec<Mode> CODEC = class_3542.method_28140(Mode::values);
        private final String name;
        /** Value returned when no volcano field is available. */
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

    private final class_6910.class_7270 seedNoise;
    private final Mode mode;
    /** Null while the seed noise is unbound; sampling then returns the mode's neutral value. */
    @Nullable
    private final VolcanoField field;

    public VenusVolcanoDensity(class_6910.class_7270 seedNoise, Mode mode) {
        this.seedNoise = seedNoise;
        this.mode = mode;
        class_5216 initialized = seedNoise.comp_663();
        this.field = initialized == null ? null : VolcanoField.forNoise(initialized);
    }

    public static void register() {
        class_2378.method_10230(class_7923.field_41160, Constant.id("venus_volcanoes"), DATA_CODEC);
    }

    public class_6910.class_7270 seedNoise() {
        return this.seedNoise;
    }

    public Mode mode() {
        return this.mode;
    }

    @Override
    public double method_40464(class_6910.class_6912 context) {
        if (this.field == null) return this.mode.neutral;
        int x = context.comp_371();
        int z = context.comp_373();
        // The column lives in a per-thread slot that is reused for any position with the same low
        // four bits of x and z, so it is read here and not kept.
        VolcanoColumn column = this.field.column(x, z);
        // SOLID example: with a column height of 100, y 98 gives (100 - 98) / 4 = 0.5, and y 106
        // gives -1.5, which is clamped to -1. The value therefore moves from 1 at y 96 to -1 at y
        // 104, blending the surface over eight blocks.
        return switch (this.mode) {
            // positive below the volcano surface, negative above it; plain ground stays -1
            case SOLID -> !column.hasVolcano() ? -1.0
                    : Math.max(-1.0, Math.min(1.0, (column.height - context.comp_372()) / 4.0));
            case CARVE -> !column.hasCavities() ? 1.0 : column.carve(context.comp_372() + 0.5);
            case BIOME_SIGNAL -> switch (column.zone) {
                case VolcanoField.CALDERA_ZONE -> CALDERA_SIGNAL;
                case VolcanoField.FLANK_ZONE -> FLANK_SIGNAL;
                default -> 0.0;
            };
        };
    }

    @Override public double comp_377() { return this.mode == Mode.BIOME_SIGNAL ? 0.0 : -1.0; }
    @Override public double comp_378() { return this.mode == Mode.BIOME_SIGNAL ? 16.0 : 1.0; }
    @Override public @NotNull class_7243<? extends class_6910> method_41062() { return CODEC; }

    @Override
    public @NotNull class_6910 method_40469(class_6910.class_6915 visitor) {
        // Rebuilding through the visitor's bound noise is what gives the new instance a non-null
        // field; the mode carries over unchanged.
        return visitor.apply(new VenusVolcanoDensity(
                visitor.method_42358(this.seedNoise), this.mode));
    }
}

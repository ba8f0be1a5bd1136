package dev.galacticraft.mod.content.block.entity.machine;

import dev.galacticraft.api.gas.GasComposition;
import dev.galacticraft.api.gas.Gases;
import dev.galacticraft.api.universe.celestialbody.CelestialBody;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.material.Fluid;

/**
 * How humid the air at a condenser's intake is and how fast the condenser
 * gathers water from it.
 *
 * <p>The water vapour in a body's atmosphere is measured against Earth's
 * (25,000 ppm), scaled by the atmosphere's pressure, and then adjusted by the
 * local biome and weather. Bodies without water vapour only report humidity
 * where the air at the intake is breathable.</p>
 */
public final class CondenserClimate {
    /** The condensation rate at Earth-composition air, in millibuckets per second. */
    public static final int BASE_RATE = 12;

    private static final double EARTH_VAPOR_PPM = 25_000.0;
    /** The vapour level credited to breathable air on a body with no water vapour of its own. */
    private static final double HABITAT_VAPOR = 1.0 / 4.0;

    private static final ResourceKey<Fluid> WATER_VAPOR = ResourceKey.create(Registries.FLUID, Gases.WATER_VAPOR_ID);

    /**
     * @param blocked whether a solid block covers the intake face
     * @param humidityPercent the humidity at the intake, from 0 to 100
     * @param millibucketsPerSecond the effective condensation rate
     */
    public record Sample(boolean blocked, int humidityPercent, int millibucketsPerSecond) {
        public static final Sample BLOCKED = new Sample(true, 0, 0);
    }

    private CondenserClimate() {}

    public static Sample sample(ServerLevel level, BlockPos pos) {
        BlockPos intake = pos.above();
        // Any block with a non-empty collision shape counts as blocked, including partial shapes.
        if (!level.getBlockState(intake).getCollisionShape(level, intake).isEmpty()) return Sample.BLOCKED;

        // Ultra-warm dimensions cannot condense anything.
        if (level.dimensionType().ultraWarm()) return new Sample(false, 0, 0);

        double vapor = vaporRelativeToEarth(level);
        double climate;
        if (vapor > 0) {
            climate = biomeFactor(level.getBiome(pos).value(), pos);
            // Rain stacks on the biome factor, so a raining warm biome in the overworld gives 1.0
            // × 1.25 × 2 = 2.5, which is full humidity.
            if (level.isRainingAt(intake)) climate *= 2;
        } else if (level.isBreathable(intake)) {
            // No water vapour of its own, but breathable air still gets an allowance.
            vapor = HABITAT_VAPOR;
            // 0.25 × 1 gives 10% humidity and 3 mB/s, the same as a dry overworld biome.
            climate = 1;
        } else {
            return new Sample(false, 0, 0);
        }
        return of(vapor * climate);
    }

    /**
     * Builds a sample from a moisture figure where Earth surface air is
     * {@code 1.0}; humidity reaches 100% at {@code 2.5}.
     */
    public static Sample of(double moisture) {
        // Humidity saturates at 2.5 but the rate does not. Earth air (1.0) gives 40% and 12 mB/s,
        // 2.5 gives 100% and 30 mB/s, and 4.0 still shows 100% while giving 48 mB/s.
        int humidity = (int) Math.round(Mth.clamp(moisture / 2.5, 0, 1) * 100);
        return new Sample(false, humidity, (int) Math.round(BASE_RATE * moisture));
    }

    /**
     * The water vapour in the level's atmosphere relative to Earth's, scaled by
     * the atmosphere's pressure. The overworld is {@code 1.0}.
     */
    static double vaporRelativeToEarth(Level level) {
        // The overworld skips the celestial body lookup and is always treated as Earth air.
        if (level.dimension() == Level.OVERWORLD) return 1.0;

        Holder<CelestialBody<?, ?>> body = level.galacticraft$getCelestialBody();
        if (body == null) return 0; // an unmapped dimension is taken to be dry

        // For example, 50,000 ppm at pressure 0.5 gives 50,000 / 25,000 × 0.5 = 1.0.
        GasComposition atmosphere = body.value().atmosphere();
        // ppm relative to Earth, scaled by the atmosphere's pressure.
        return Math.max(0, atmosphere.composition().getDouble(WATER_VAPOR) / EARTH_VAPOR_PPM * atmosphere.pressure());
    }

    /** Rain is worth more than snow, which is worth more than no precipitation. */
    static double biomeFactor(Biome biome, BlockPos pos) {
        return switch (biome.getPrecipitationAt(pos)) {
            case RAIN -> biome.getBaseTemperature() >= 0.95f ? 1.25 : 1.0;
            case SNOW -> 0.5;
            case NONE -> 0.25;
        };
    }
}

package dev.galacticraft.api.universe.celestialbody;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.galacticraft.api.registry.AddonRegistries;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;

public record SpaceflightConfig(
        ResourceKey<CelestialBody<?, ?>> body,
        Vec3 center,
        double radius,
        ResourceLocation texture,
        double period,
        double tilt,
        double phase,
        double skyRadius
) {
    /**
     * Each axis must be finite with a magnitude strictly below 2.9E7. A value of exactly 2.9E7
     * fails.
     */
    private static final Codec<Vec3> CENTER = Vec3.CODEC.validate(value -> Double.isFinite(value.x) && Double.isFinite(value.y) && Double.isFinite(value.z) && Math.abs(value.x) < 2.9E7 && Math.abs(value.y) < 2.9E7 && Math.abs(value.z) < 2.9E7 ? DataResult.success(value) : DataResult.error(() -> "Spaceflight center must be finite and inside the world border"));
    /**
     * Ranges are inclusive, and an out-of-range value fails decoding rather than being clamped.
     * The JSON names rotation_period and axial_tilt map to period and tilt. Only body, center,
     * radius and texture are required. The rest default to 0, except sky_radius, which defaults to
     * 42.
     */
    public static final Codec<SpaceflightConfig> CODEC = RecordCodecBuilder.create(i -> i.group(
            ResourceKey.codec(AddonRegistries.CELESTIAL_BODY).fieldOf("body").forGetter(SpaceflightConfig::body),
            CENTER.fieldOf("center").forGetter(SpaceflightConfig::center),
            Codec.doubleRange(1, 1_000_000).fieldOf("radius").forGetter(SpaceflightConfig::radius),
            ResourceLocation.CODEC.fieldOf("texture").forGetter(SpaceflightConfig::texture),
            Codec.doubleRange(0, 1_000_000_000).optionalFieldOf("rotation_period", 0.0).forGetter(SpaceflightConfig::period),
            Codec.doubleRange(-360, 360).optionalFieldOf("axial_tilt", 0.0).forGetter(SpaceflightConfig::tilt),
            Codec.doubleRange(-360, 360).optionalFieldOf("phase", 0.0).forGetter(SpaceflightConfig::phase),
            Codec.doubleRange(0.01, 1_000_000).optionalFieldOf("sky_radius", 42.0).forGetter(SpaceflightConfig::skyRadius)
    ).apply(i, SpaceflightConfig::new));
}

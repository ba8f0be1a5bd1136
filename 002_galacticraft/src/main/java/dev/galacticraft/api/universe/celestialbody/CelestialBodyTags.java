package dev.galacticraft.api.universe.celestialbody;

import dev.galacticraft.api.registry.AddonRegistries;
import dev.galacticraft.mod.Constant;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class CelestialBodyTags {
    public static final TagKey<CelestialBody<?, ?>> DUST_STORMS = key("dust_storms");
    public static final TagKey<CelestialBody<?, ?>> SOLAR_FLARES = key("solar_flares");
    public static final TagKey<CelestialBody<?, ?>> GAS_GIANT = key("gas_giant");

    private CelestialBodyTags() {
    }

    /**
     * Gives false for a null level or a level with no celestial body, so callers need no null
     * checks of their own.
     */
    public static boolean is(@Nullable Level level, TagKey<CelestialBody<?, ?>> tag) {
        if (level == null) return false;
        Holder<CelestialBody<?, ?>> body = level.galacticraft$getCelestialBody();
        return body != null && body.is(tag);
    }

    /**
     * Tag ids are built with Constant.id and keyed to the celestial body registry.
     */
    private static TagKey<CelestialBody<?, ?>> key(String path) {
        return TagKey.create(AddonRegistries.CELESTIAL_BODY, Constant.id(path));
    }
}

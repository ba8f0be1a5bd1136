package dev.galacticraft.mod.world.gen.feature;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_5321;
import net.minecraft.class_6796;
import net.minecraft.class_7924;

/**
 * The keys of the mod's placed features that Jupiter's biomes add.
 */
public final class GCPlacedFeatures {
    public static final class_5321<class_6796> STORMHEART_CITADEL = key("stormheart_citadel");
    public static final class_5321<class_6796> JUPITER_RESEARCH_FACILITY = key("jupiter_research_facility");
    public static final class_5321<class_6796> JUPITER_WEATHER_STATION = key("jupiter_weather_station");
    public static final class_5321<class_6796> JUPITER_WEATHER_STATION_REFUGE = key("jupiter_weather_station_refuge");
    public static final class_5321<class_6796> JUPITER_STORM_HARVESTER = key("jupiter_storm_harvester");
    public static final class_5321<class_6796> JUPITER_STORM_HARVESTER_DENSE = key("jupiter_storm_harvester_dense");
    public static final class_5321<class_6796> JUPITER_SURVEY_WRECK = key("jupiter_survey_wreck");
    public static final class_5321<class_6796> JUPITER_HYDROSULFIDE_CRYSTALS = key("jupiter_hydrosulfide_crystals");
    public static final class_5321<class_6796> JUPITER_HYDROSULFIDE_FRONT = key("jupiter_hydrosulfide_front");
    public static final class_5321<class_6796> JUPITER_CHARGED_CONDENSATE = key("jupiter_charged_condensate");

    private GCPlacedFeatures() {
    }

    private static class_5321<class_6796> key(String name) {
        return Constant.key(class_7924.field_41245, name);
    }
}

package dev.galacticraft.mod.content;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * The keys of the mod's loot tables, which fill the chests that its structures place.
 */
public final class GCLootTables {
    public static final class_5321<class_52> JUPITER_SURVEY_WRECK = key("jupiter_survey_wreck");
    public static final class_5321<class_52> JUPITER_STORM_HARVESTER = key("jupiter_storm_harvester");
    public static final class_5321<class_52> JUPITER_RESEARCH_FACILITY = key("jupiter_research_facility");
    public static final class_5321<class_52> JUPITER_WEATHER_STATION = key("jupiter_weather_station");
    public static final class_5321<class_52> JUPITER_STORMHEART_CITADEL = key("jupiter_stormheart_citadel");
    public static final class_5321<class_52> VENUS_LAVA_TUBE = key("venus_lava_tube");
    public static final class_5321<class_52> VENUS_VOLCANO_OUTPOST = key("venus_volcano_outpost");

    private GCLootTables() {
    }

    /** The loot table of a dungeon's treasure chest of the given tier. */
    public static class_5321<class_52> dungeonChest(int tier) {
        return key("dungeon_chest_tier_" + tier);
    }

    private static class_5321<class_52> key(String name) {
        return class_5321.method_29179(class_7924.field_50079, Constant.id(name));
    }
}

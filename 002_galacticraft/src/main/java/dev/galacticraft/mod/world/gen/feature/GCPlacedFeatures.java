/*
 * Registers the mod's placed features. Each key pairs one of the mod's features, which take no
 * configuration, with an ordered list of placement steps. Some keys reuse the same feature with
 * different steps, so one feature can have two separate placed entries. The keys are public so
 * biome definitions can refer to them, and bootstrapRegistries fills them into the registry
 * context when registries are built.
 */
package dev.galacticraft.mod.world.gen.feature;

import dev.galacticraft.mod.Constant;

import java.util.List;

import net.minecraft.class_2902;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5321;
import net.minecraft.class_5450;
import net.minecraft.class_5843;
import net.minecraft.class_6792;
import net.minecraft.class_6795;
import net.minecraft.class_6796;
import net.minecraft.class_6797;
import net.minecraft.class_6799;
import net.minecraft.class_6817;
import net.minecraft.class_6880;
import net.minecraft.class_7891;
import net.minecraft.class_7924;

/**
 * The mod's placed features that the biomes of Jupiter, Venus and Mercury add: each of the mod's
 * features with where in a chunk it is tried.
 */
public final class GCPlacedFeatures {
    /**
     * Each key is built once, at class load, from its name in the placed-feature registry. The
     * bootstrap below must register every key declared here.
     */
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
    public static final class_5321<class_6796> VOLCANO_DETAIL = key("volcano_detail");
    public static final class_5321<class_6796> MERCURY_HOLLOW = key("mercury_hollow");
    public static final class_5321<class_6796> CALORIS_VAULT = key("caloris_vault");

    /**
     * Holds only constants and static methods, so it is never created.
     */
    private GCPlacedFeatures() {
    }

    /**
     * Jupiter's structures float in the clear air above the main cloud deck or stand on its top;
     * its clusters search their whole column. Volcano detail and the Caloris vault find their own
     * places from the chunk's corner; the Mercury hollows take a column of one chunk in four.
     */
    public static void bootstrapRegistries(class_7891<class_6796> context) {
        // Two placement steps are shared by several features. The first draws a height between
        // absolute y 250 and 300. The second puts the position on the top of a heightmap.
        class_6797 air = class_6795.method_39634(class_5843.method_33841(250), class_5843.method_33841(300));
        class_6797 top = class_6817.method_39638(class_2902.class_2903.field_13197);
        // The steps run in order: a rarity filter keeps about one chunk in 48, a spread moves the
        // position within the chunk, a height is chosen, and then a biome filter checks the
        // result. The other rarity-filtered keys follow the same pattern with their own odds.
        register(context, STORMHEART_CITADEL, GCFeatures.STORMHEART_CITADEL, class_6799.method_39659(48), class_5450.method_39639(), air, class_6792.method_39614());
        register(context, JUPITER_RESEARCH_FACILITY, GCFeatures.JUPITER_RESEARCH_FACILITY, class_6799.method_39659(32), class_5450.method_39639(), air, class_6792.method_39614());
        register(context, JUPITER_WEATHER_STATION, GCFeatures.JUPITER_WEATHER_STATION, class_6799.method_39659(24), class_5450.method_39639(), top, class_6792.method_39614());
        // This uses the same feature as the weather station but is tried about one chunk in 12
        // instead of one in 24. The dense harvester below likewise halves 32 to 16.
        register(context, JUPITER_WEATHER_STATION_REFUGE, GCFeatures.JUPITER_WEATHER_STATION, class_6799.method_39659(12), class_5450.method_39639(), top, class_6792.method_39614());
        register(context, JUPITER_STORM_HARVESTER, GCFeatures.JUPITER_STORM_HARVESTER, class_6799.method_39659(32), class_5450.method_39639(), air, class_6792.method_39614());
        register(context, JUPITER_STORM_HARVESTER_DENSE, GCFeatures.JUPITER_STORM_HARVESTER, class_6799.method_39659(16), class_5450.method_39639(), air, class_6792.method_39614());
        register(context, JUPITER_SURVEY_WRECK, GCFeatures.JUPITER_SURVEY_WRECK, class_6799.method_39659(20), class_5450.method_39639(), air, class_6792.method_39614());
        // With no rarity or height step, the spread position keeps its incoming height. The front
        // reuses the crystal feature with the same steps, under a second key.
        register(context, JUPITER_HYDROSULFIDE_CRYSTALS, GCFeatures.JUPITER_HYDROSULFIDE_CRYSTALS, class_5450.method_39639(), class_6792.method_39614());
        register(context, JUPITER_HYDROSULFIDE_FRONT, GCFeatures.JUPITER_HYDROSULFIDE_CRYSTALS, class_5450.method_39639(), class_6792.method_39614());
        register(context, JUPITER_CHARGED_CONDENSATE, GCFeatures.JUPITER_CHARGED_CONDENSATE, class_5450.method_39639(), class_6792.method_39614());
        // An empty step list places the feature once per chunk at the chunk's starting position,
        // leaving the feature to choose its own spots.
        register(context, VOLCANO_DETAIL, GCFeatures.VOLCANO_DETAIL);
        register(context, MERCURY_HOLLOW, GCFeatures.MERCURY_HOLLOW, class_6799.method_39659(4), class_5450.method_39639(), class_6792.method_39614());
        register(context, CALORIS_VAULT, GCFeatures.CALORIS_VAULT);
    }

    /**
     * The configured feature is wrapped in a direct holder rather than registered under its own
     * key. The empty configuration matches the feature's type parameter. The varargs become an
     * immutable list in the order given.
     */
    private static void register(class_7891<class_6796> context, class_5321<class_6796> key, class_3031<class_3111> feature, class_6797... placement) {
        context.method_46838(key, new class_6796(class_6880.method_40223(new class_2975<>(feature, class_3111.field_24894)), List.of(placement)));
    }

    /**
     * The name is turned into a key in the placed-feature registry by the shared Constant helper.
     */
    private static class_5321<class_6796> key(String name) {
        return Constant.key(class_7924.field_41245, name);
    }
}

/*
 * Builds one shared instance of each world generation feature as a static constant, then hands
 * each one, keyed by a mod id, to class_2378.method_10230 for class_7923.field_41144 when
 * register() is called. Several features reuse one class with different arguments: a block tag, a
 * cluster block with numbers, or a wreck Kind. The constants are created when the class
 * initializes, so they exist before register() runs.
 */
package dev.galacticraft.mod.world.gen.feature;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.block.jupiter.JupiterBlocks;
import dev.galacticraft.mod.tag.GCBlockTags;

import net.minecraft.class_2378;
import net.minecraft.class_2963;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_7923;

public class GCFeatures {
    public static final class_3031<class_3111> VAPOR_SPOUT = new VaporSpoutFeature();
    /**
     * MARS_BOULDER and MOON_BOULDER are two instances of PlanetBoulderFeature that differ only in
     * the block tag they receive. MARS_ICE_SPIRE reuses the same Mars tag as MARS_BOULDER.
     */
    public static final class_3031<class_2963> MARS_BOULDER = new PlanetBoulderFeature(GCBlockTags.MARS_CARVER_REPLACEABLES);
    public static final class_3031<class_2963> MARS_ICE_SPIRE = new IceSpireFeature(GCBlockTags.MARS_CARVER_REPLACEABLES);
    public static final class_3031<class_2963> MOON_BOULDER = new PlanetBoulderFeature(GCBlockTags.MOON_CRATER_CARVER_REPLACEABLES);
    /**
     * VOLCANO_DETAIL and every feature from here through MOON_BURROWER_DEN receive the same
     * class_3111.field_24893 constructor argument. VAPOR_SPOUT and the later Jupiter structures
     * are built without it.
     */
    public static final class_3031<class_3111> VOLCANO_DETAIL = new VolcanoDetailFeature(class_3111.field_24893);
    // Mercury surface structures.
    public static final class_3031<class_3111> MERCURY_HOLLOW = new MercuryHollowFeature(class_3111.field_24893);
    public static final class_3031<class_3111> CALORIS_VAULT = new CalorisVaultFeature(class_3111.field_24893);
    public static final class_3031<class_3111> OLIVINE_SPIRE = new OlivineSpireFeature(class_3111.field_24893);
    public static final class_3031<class_3111> CHEESE_TREE = new CheeseTreeFeature(class_3111.field_24893);
    // Lunar cave features: entrance landmark, chamber decorations and burrower dens.
    public static final class_3031<class_3111> LUNAR_CAVE_LANDMARK = new LunarCaveLandmarkFeature(class_3111.field_24893);
    public static final class_3031<class_3111> MOON_CAVE_DECORATIONS = new LunarCaveDecorationFeature(class_3111.field_24893);
    public static final class_3031<class_3111> MOON_BURROWER_DEN = new LunarBurrowerDenFeature(class_3111.field_24893);

    // Jupiter cluster features, each placing one cluster block.
    public static final class_3031<class_3111> JUPITER_HYDROSULFIDE_CRYSTALS =
            new dev.galacticraft.mod.world.gen.feature.JupiterClusterFeature(JupiterBlocks.HYDROSULFIDE_CRYSTAL_CLUSTER,
                    144, 236, 0.6f);
    /**
     * Both cluster fields share JupiterClusterFeature and differ by cluster block and by the three
     * values passed after it: 144, 236, 0.6f here versus 40, 143, 0.5f above. Editing one set
     * changes only that instance.
     */
    public static final class_3031<class_3111> JUPITER_CHARGED_CONDENSATE =
            new dev.galacticraft.mod.world.gen.feature.JupiterClusterFeature(JupiterBlocks.CHARGED_CONDENSATE_CLUSTER,
                    40, 143, 0.5f);

    // Jupiter wrecks.
    public static final class_3031<class_3111> JUPITER_SURVEY_WRECK =
            new dev.galacticraft.mod.world.gen.feature.JupiterWreckFeature(dev.galacticraft.mod.world.gen.feature.JupiterWreckFeature.Kind.SURVEY_WRECK);
    /**
     * The Kind constant alone separates this instance from JUPITER_SURVEY_WRECK, since both are
     * built from JupiterWreckFeature.
     */
    public static final class_3031<class_3111> JUPITER_STORM_HARVESTER =
            new dev.galacticraft.mod.world.gen.feature.JupiterWreckFeature(dev.galacticraft.mod.world.gen.feature.JupiterWreckFeature.Kind.STORM_HARVESTER);

    /**
     * Built with a no-argument constructor, like VAPOR_SPOUT and the weather station and research
     * facility below.
     */
    public static final class_3031<class_3111> STORMHEART_CITADEL =
            new StormheartCitadelFeature();

    public static final class_3031<class_3111> JUPITER_WEATHER_STATION =
            new dev.galacticraft.mod.world.gen.feature.WeatherStationFeature();

    public static final class_3031<class_3111> JUPITER_RESEARCH_FACILITY =
            new dev.galacticraft.mod.world.gen.feature.ResearchFacilityFeature();

    /**
     * Registers all 19 constants, each exactly once, but in a different order from their
     * declarations. A newly added constant needs its own line here, or it is never passed to
     * method_10230.
     */
    public static void register() {
        // Each id is the field name in lower case. For example, JUPITER_HYDROSULFIDE_CRYSTALS
        // becomes "jupiter_hydrosulfide_crystals", and Constant.id builds the full identifier from
        // it.
        class_2378.method_10230(class_7923.field_41144, Constant.id("jupiter_hydrosulfide_crystals"), JUPITER_HYDROSULFIDE_CRYSTALS);
        class_2378.method_10230(class_7923.field_41144, Constant.id("jupiter_charged_condensate"), JUPITER_CHARGED_CONDENSATE);
        class_2378.method_10230(class_7923.field_41144, Constant.id("jupiter_survey_wreck"), JUPITER_SURVEY_WRECK);
        class_2378.method_10230(class_7923.field_41144, Constant.id("jupiter_storm_harvester"), JUPITER_STORM_HARVESTER);
        class_2378.method_10230(class_7923.field_41144, Constant.id("stormheart_citadel"), STORMHEART_CITADEL);
        class_2378.method_10230(class_7923.field_41144, Constant.id("jupiter_weather_station"), JUPITER_WEATHER_STATION);
        class_2378.method_10230(class_7923.field_41144, Constant.id("jupiter_research_facility"), JUPITER_RESEARCH_FACILITY);
        class_2378.method_10230(class_7923.field_41144, Constant.id("vapor_spout"), VAPOR_SPOUT);
        class_2378.method_10230(class_7923.field_41144, Constant.id("moon_burrower_den"), MOON_BURROWER_DEN);
        class_2378.method_10230(class_7923.field_41144, Constant.id("moon_cave_decorations"), MOON_CAVE_DECORATIONS);
        class_2378.method_10230(class_7923.field_41144, Constant.id("mars_boulder"), MARS_BOULDER);
        class_2378.method_10230(class_7923.field_41144, Constant.id("mars_ice_spire"), MARS_ICE_SPIRE);
        class_2378.method_10230(class_7923.field_41144, Constant.id("moon_boulder"), MOON_BOULDER);
        class_2378.method_10230(class_7923.field_41144, Constant.id("volcano_detail"), VOLCANO_DETAIL);
        class_2378.method_10230(class_7923.field_41144, Constant.id("mercury_hollow"), MERCURY_HOLLOW);
        class_2378.method_10230(class_7923.field_41144, Constant.id("caloris_vault"), CALORIS_VAULT);
        class_2378.method_10230(class_7923.field_41144, Constant.id("olivine_spire"), OLIVINE_SPIRE);
        class_2378.method_10230(class_7923.field_41144, Constant.id("cheese_tree"), CHEESE_TREE);
        // Every id string in this method is distinct. A new entry should keep the lower-case field
        // name pattern so that ids stay unique and match their constants.
        class_2378.method_10230(class_7923.field_41144, Constant.id("lunar_cave_landmark"), LUNAR_CAVE_LANDMARK);
    }
}

/*
 * Places the mod's features one at a time into levels of the host server and checks the blocks,
 * block entities, loot tables and entities they leave. floor lays stone from y 40 to 63 for
 * features that need ground, and place runs a feature in a context with a random of seed 7 and
 * returns whether it placed. chestLoot and count scan a cube around a position. The last test goes
 * on into play, waking the Caloris vault's sentinel and checking the damage of its slam.
 */
package dev.galacticraft.mod.world.gen.feature;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.EmptyWorld;
import dev.galacticraft.mod.Play;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.GCLootTables;
import dev.galacticraft.mod.content.block.entity.DungeonSpawnerBlockEntity;
import dev.galacticraft.mod.content.block.entity.VolcanoVentBlockEntity;
import dev.galacticraft.mod.content.block.jupiter.JupiterBlocks;
import dev.galacticraft.mod.content.entity.mercury.CalorisSentinelEntity;
import dev.galacticraft.mod.content.entity.jupiter.SalvageDroneEntity;
import dev.galacticraft.mod.tag.GCBlockTags;
import dev.galacticraft.mod.world.dimension.GCDimensions;
import dev.galacticraft.mod.world.dimension.mercury.MercurySun;
import dev.galacticraft.mod.world.gen.mercury.MercuryLandforms;
import dev.galacticraft.mod.world.gen.volcano.VolcanoField;
import dev.galacticraft.mod.world.gen.volcano.VolcanoKind;
import dev.galacticraft.mod.world.gen.volcano.VolcanoSite;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2963;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_3111;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5281;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

@EmptyWorld
class FeatureTest {
    /**
     * One shared stone state, laid by the floors and compared by identity with assertSame.
     */
    private static final class_2680 STONE = class_2246.field_10340.method_9564();

    static {
        // The members of the mod's block tags come from data that this build lacks: stone stands in.
        class_7923.field_41175.bindTag(GCBlockTags.MARS_CARVER_REPLACEABLES, class_7923.field_41175.method_47983(class_2246.field_10340).method_40230().orElseThrow());
    }

    /** A level of the host's server with a flat stone floor, its top at y 63, around the column at 0, 0. */
    private static class_3218 floor(class_5321<class_1937> dimension, int reach) {
        class_3218 level = Host.server().createLevel(dimension);
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dz = -reach; dz <= reach; dz++) {
                // Flag 2 is passed for every block; the square is 2 * reach + 1 columns wide, 25
                // for a reach of 12.
                for (int y = 40; y <= 63; y++) level.method_8652(new class_2338(dx, y, dz), STONE, 2);
            }
        }
        return level;
    }

    private static <FC extends class_3037> boolean place(class_3031<FC> feature, class_3218 level, class_2338 origin, FC config) {
        // Each placement wraps the level in a class_5281 and uses seed 7, so the result of a test
        // is repeatable.
        return feature.method_13151(new class_5821<>(new class_5281(level), class_5819.method_43049(7L), origin, config));
    }

    private static boolean place(class_3031<class_3111> feature, class_3218 level, class_2338 origin) {
        // Features without settings get class_3111.field_24894 as their config.
        return place(feature, level, origin, class_3111.field_24894);
    }

    /** The loot tables of the chests within reach of a position. */
    private static List<class_5321<class_52>> chestLoot(class_3218 level, class_2338 centre, int reach) {
        List<class_5321<class_52>> loot = new ArrayList<>();
        // The cube reaches the given distance each way from centre, 2 * reach + 1 on a side, and
        // collects the loot table key of each class_2595 found; list order follows the scan.
        for (class_2338 pos : class_2338.method_10097(centre.method_10069(-reach, -reach, -reach), centre.method_10069(reach, reach, reach))) {
            if (level.method_8321(pos) instanceof class_2595 chest) loot.add(chest.method_54869());
        }
        return loot;
    }

    /** How many blocks of a kind lie within reach of a position. */
    private static long count(class_3218 level, class_2338 centre, int reach, class_2248 block) {
        List<class_2338> box = new ArrayList<>();
        // The box is copied to a list before streaming; a reach of 9 gives a 19 by 19 by 19 cube
        // of 6859 positions.
        class_2338.method_10097(centre.method_10069(-reach, -reach, -reach), centre.method_10069(reach, reach, reach)).forEach(box::add);
        return box.stream().filter(pos -> level.method_8320(pos).method_27852(block)).count();
    }

    @Test
    void anIceSpireStandsOnItsGroundAndNotOnAir() {
        class_3218 mars = floor(GCDimensions.MARS, 12);
        class_2680 ice = GCBlocks.POLAR_ICE.method_9564();
        IceSpireFeature spire = new IceSpireFeature(GCBlockTags.MARS_CARVER_REPLACEABLES);
        // The origin is at y 80, well over the floor, yet the spire lands on the ground at 64, so
        // it finds the ground itself.
        assertTrue(place(spire, mars, new class_2338(0, 80, 0), new class_2963(ice)));
        // Layer 0 lies on the ground, at y 64, and layer -1 replaces the ground block itself.
        assertSame(ice, mars.method_8320(new class_2338(0, 64, 0)));
        assertSame(ice, mars.method_8320(new class_2338(0, 63, 0)));
        assertSame(ice, mars.method_8320(new class_2338(0, 68, 0)));

        class_3218 empty = Host.server().createLevel(GCDimensions.MARS);
        // With no stone laid at 500, 500, the spire finds no ground and place answers false.
        assertFalse(place(spire, empty, new class_2338(500, 80, 500), new class_2963(ice)));
    }

    @Test
    void aMercuryHollowIsDugAndFlooredWithDeposit() {
        class_3218 mercury = floor(GCDimensions.MERCURY, 12);
        assertTrue(place(new MercuryHollowFeature(class_3111.field_24893), mercury, new class_2338(0, 64, 0), class_3111.field_24894));
        // The middle is dug two deep and floored one lower.
        assertTrue(mercury.method_8320(new class_2338(0, 63, 0)).method_26215());
        assertTrue(mercury.method_8320(new class_2338(0, 62, 0)).method_26215());
        assertSame(GCBlocks.HOLLOW_DEPOSIT, mercury.method_8320(new class_2338(0, 61, 0)).method_26204());
        // The corner 12 blocks out on both axes stays stone, so the hollow keeps inside that
        // reach.
        assertSame(STONE, mercury.method_8320(new class_2338(12, 63, 12)));
    }

    @Test
    void theMoonsFeaturesStandOnItsGroundAndDecorateItsCaves() {
        class_3218 moon = floor(GCDimensions.MOON, 40);
        class_2680 rock = GCBlocks.VOLCANIC_ROCK.method_9564();
        // The boulder gets the Mars carver tag, whose member is stone, and an origin at y 80; its
        // rock lands on the floor at y 64.
        assertTrue(place(new PlanetBoulderFeature(GCBlockTags.MARS_CARVER_REPLACEABLES), moon, new class_2338(0, 80, 0), new class_2963(rock)));
        assertSame(rock, moon.method_8320(new class_2338(0, 64, 0)));

        // The origin is at y 0, below the floor, yet the cluster appears at y 66.
        assertTrue(place(new OlivineSpireFeature(class_3111.field_24893), moon, new class_2338(10, 0, 0), class_3111.field_24894));
        assertSame(GCBlocks.OLIVINE_CLUSTER, moon.method_8320(new class_2338(10, 66, 0)).method_26204());

        assertTrue(place(new CheeseTreeFeature(class_3111.field_24893), moon, new class_2338(20, 0, 0), class_3111.field_24894));
        assertSame(GCBlocks.MOON_CHEESE_LOG, moon.method_8320(new class_2338(20, 66, 0)).method_26204());
        // Leaves must appear one block east of the trunk somewhere from y 66 to 70.
        assertTrue(IntStream.rangeClosed(66, 70).anyMatch(y -> moon.method_8320(new class_2338(21, y, 0)).method_26204() == GCBlocks.MOON_CHEESE_LEAVES));

        // A den dug under one column is the cave that the landmark marks and the decorations hang in.
        LunarCaveLandmarkFeature landmark = new LunarCaveLandmarkFeature(class_3111.field_24893);
        // Before any den is dug the landmark declines, so the den must be placed before the
        // landmark can succeed.
        assertFalse(place(landmark, moon, new class_2338(30, 0, 0), class_3111.field_24894));
        assertTrue(place(new LunarBurrowerDenFeature(class_3111.field_24893), moon, new class_2338(30, 0, 0), class_3111.field_24894));
        assertTrue(moon.method_8320(new class_2338(30, 57, 0)).method_26215());
        assertTrue(moon.method_8320(new class_2338(30, 63, 0)).method_26215());
        // The decoration one column east of the den must hang vines somewhere from y 54 to 60,
        // below the floor's top.
        assertTrue(place(new LunarCaveDecorationFeature(class_3111.field_24893), moon, new class_2338(31, 0, 0), class_3111.field_24894));
        assertTrue(IntStream.rangeClosed(54, 60).anyMatch(y -> moon.method_8320(new class_2338(31, y, 0)).method_26204() == GCBlocks.CAVERNOUS_VINES));
        // Two columns east of the den the landmark now places, and its block at y 66 is the shared
        // stone state.
        assertTrue(place(landmark, moon, new class_2338(32, 0, 0), class_3111.field_24894));
        assertSame(STONE, moon.method_8320(new class_2338(32, 66, 0)));
    }

    @Test
    void aVaporSpoutSetsAFumaroleIntoTheGround() {
        class_3218 venus = floor(GCDimensions.VENUS, 1);
        assertTrue(place(new VaporSpoutFeature(), venus, new class_2338(0, 0, 0), class_3111.field_24894));
        // A floor of reach 1 is enough: the fumarole takes the top stone block at y 63.
        assertSame(GCBlocks.FUMAROLE, venus.method_8320(new class_2338(0, 63, 0)).method_26204());
        // where nothing stands (far from the players whose volcanoes throw bombs in other tests), nothing is set
        assertFalse(place(new VaporSpoutFeature(), venus, new class_2338(300, 0, -300_000), class_3111.field_24894));
    }

    @Test
    void theModsStartRegistersItsFeatures() {
        Host.server();
        assertSame(GCFeatures.STORMHEART_CITADEL, class_7923.field_41144.method_10223(Constant.id("stormheart_citadel")));
        assertSame(GCFeatures.CALORIS_VAULT, class_7923.field_41144.method_10223(Constant.id("caloris_vault")));
        assertSame(GCFeatures.VOLCANO_DETAIL, class_7923.field_41144.method_10223(Constant.id("volcano_detail")));
        List<class_3031<?>> ours = new ArrayList<>();
        class_7923.field_41144.forEach(feature -> {
            if (class_7923.field_41144.method_10221(feature).method_12836().equals(Constant.MOD_ID)) ours.add(feature);
        });
        // Nineteen registered features carry the mod's namespace, so adding or removing one
        // changes this count.
        assertEquals(19, ours.size());
    }

    @Test
    void theStormheartCitadelStandsItsPedestalAndChest() {
        class_3218 jupiter = Host.server().createLevel(GCDimensions.JUPITER);
        class_2338 origin = new class_2338(0, 180, 1000);
        assertTrue(place(GCFeatures.STORMHEART_CITADEL, jupiter, origin));
        // The pedestal stands one above the origin, on the hull block at the origin itself.
        assertSame(JupiterBlocks.STORMHEART_PEDESTAL, jupiter.method_8320(origin.method_10084()).method_26204());
        assertSame(JupiterBlocks.REINFORCED_AEROSTAT_HULL, jupiter.method_8320(origin).method_26204());
        assertEquals(3, count(jupiter, origin.method_10086(2), 9, JupiterBlocks.STORM_RELAY));
        assertEquals(List.of(GCLootTables.JUPITER_STORMHEART_CITADEL), chestLoot(jupiter, origin, 4));
    }

    @Test
    void theResearchFacilityIsGuardedBySalvageDrones() {
        class_3218 jupiter = Host.server().createLevel(GCDimensions.JUPITER);
        class_2338 origin = new class_2338(0, 180, 2000);
        assertTrue(place(GCFeatures.JUPITER_RESEARCH_FACILITY, jupiter, origin));
        // Four chests within 14 blocks, each with the facility's table; all four match, so scan
        // order does not matter.
        assertEquals(List.of(GCLootTables.JUPITER_RESEARCH_FACILITY, GCLootTables.JUPITER_RESEARCH_FACILITY,
                GCLootTables.JUPITER_RESEARCH_FACILITY, GCLootTables.JUPITER_RESEARCH_FACILITY), chestLoot(jupiter, origin, 14));
        // The box spans 20 blocks each way from the origin in x and z, and y 160 to 200.
        List<SalvageDroneEntity> drones = jupiter.method_18467(SalvageDroneEntity.class, new class_238(-20, 160, 1980, 20, 200, 2020));
        assertEquals(3, drones.size());
        // One drone's post must be at y 181, one above the origin, and within 3 of it.
        assertTrue(drones.stream().anyMatch(drone -> drone.post().method_10264() == 181 && drone.post().method_19771(origin, 3.0)));
        // The site is no longer clear, so a second facility is not built over the first.
        assertFalse(place(GCFeatures.JUPITER_RESEARCH_FACILITY, jupiter, origin));
    }

    @Test
    void aWeatherStationStandsOnTheCloudsWithItsBeaconAndChest() {
        class_3218 jupiter = Host.server().createLevel(GCDimensions.JUPITER);
        class_2338 origin = new class_2338(0, 220, 3000);
        for (int dx = -10; dx <= 10; dx++) {
            // A 21 by 21 deck of packed cloud two below the origin gives the station something to
            // stand on.
            for (int dz = -10; dz <= 10; dz++) jupiter.method_8652(origin.method_10069(dx, -2, dz), GCBlocks.PACKED_CLOUD.method_9564(), 2);
        }
        assertTrue(place(GCFeatures.JUPITER_WEATHER_STATION, jupiter, origin));
        assertEquals(1, count(jupiter, origin.method_10086(4), 2, JupiterBlocks.SURVEY_BEACON));
        assertEquals(List.of(GCLootTables.JUPITER_WEATHER_STATION), chestLoot(jupiter, origin.method_10086(4), 2));
        // The corner stilts rise from the cloud, two below the origin, to the deck.
        assertSame(JupiterBlocks.AEROSTAT_HULL, jupiter.method_8320(origin.method_10069(3, -1, 3)).method_26204());
        assertSame(JupiterBlocks.AEROSTAT_HULL, jupiter.method_8320(origin.method_10069(-3, 2, -3)).method_26204());
        // At 40, 200, 3040 no cloud has been laid, and the station is not placed.
        assertFalse(place(GCFeatures.JUPITER_WEATHER_STATION, jupiter, new class_2338(40, 200, 3040)));
    }

    @Test
    void bothWrecksAreBuiltWithTheirChests() {
        class_3218 jupiter = Host.server().createLevel(GCDimensions.JUPITER);
        class_2338 survey = new class_2338(0, 180, 4000);
        assertTrue(place(GCFeatures.JUPITER_SURVEY_WRECK, jupiter, survey));
        assertSame(JupiterBlocks.SEALED_HATCH, jupiter.method_8320(survey).method_26204());
        assertEquals(List.of(GCLootTables.JUPITER_SURVEY_WRECK), chestLoot(jupiter, survey, 4));

        class_2338 harvester = new class_2338(100, 180, 4000);
        assertTrue(place(GCFeatures.JUPITER_STORM_HARVESTER, jupiter, harvester));
        assertSame(JupiterBlocks.LIGHTNING_GROUNDER, jupiter.method_8320(harvester.method_10086(3)).method_26204());
        // Seven above the harvester stands class_2246.field_27171, over the lightning grounder
        // three above it.
        assertSame(class_2246.field_27171, jupiter.method_8320(harvester.method_10086(7)).method_26204());
        assertEquals(List.of(GCLootTables.JUPITER_STORM_HARVESTER), chestLoot(jupiter, harvester, 3));
    }

    @Test
    void clustersGrowOnTheFacesOfDenseCloud() {
        class_3218 jupiter = Host.server().createLevel(GCDimensions.JUPITER);
        for (int dx = -12; dx <= 12; dx++) {
            // A 25 by 25 sheet of dense cloud at y 100, spanning z 4988 to 5012.
            for (int dz = -12; dz <= 12; dz++) jupiter.method_8652(new class_2338(dx, 100, 5000 + dz), GCBlocks.DENSE_CLOUD.method_9564(), 2);
        }
        assertTrue(place(GCFeatures.JUPITER_CHARGED_CONDENSATE, jupiter, new class_2338(0, 0, 5000)));
        // Each cluster stands on the cloud or hangs under it, as its HANGING property says.
        long standing = count(jupiter, new class_2338(0, 101, 5000), 6, JupiterBlocks.CHARGED_CONDENSATE_CLUSTER);
        long hanging = count(jupiter, new class_2338(0, 99, 5000), 6, JupiterBlocks.CHARGED_CONDENSATE_CLUSTER);
        assertTrue(standing + hanging > 0);
        for (class_2338 pos : class_2338.method_10097(new class_2338(-12, 99, 4988), new class_2338(12, 101, 5012))) {
            class_2680 state = jupiter.method_8320(pos);
            if (state.method_27852(JupiterBlocks.CHARGED_CONDENSATE_CLUSTER)) {
                // HANGING must be true for every cluster at y 99 and false for every one at y 101.
                assertEquals(pos.method_10264() == 99, state.method_11654(JupiterBlocks.Cluster.HANGING));
            }
        }
    }

    @Test
    void venusVolcanoesGetTheirVentAndOutpost() {
        class_3218 venus = Host.server().createLevel(GCDimensions.VENUS);
        VolcanoField field = VolcanoField.forLevel(venus);
        VolcanoSite site = null;
        for (int cell = 0; site == null && cell < 400; cell++) {
            // Cells 0 to 399 cover a 20 by 20 grid from -10 to 9 on each axis: cell 0 is -10, -10
            // and cell 21 is -9, -9.
            VolcanoSite candidate = field.site(VolcanoKind.SHIELD, cell % 20 - 10, cell / 20 - 10);
            // Only a shield site with an outpost origin is taken, so the second half of the test
            // has an outpost to place.
            if (candidate != null && VolcanoOutpost.origin(candidate) != null) site = candidate;
        }
        assertNotNull(site);
        class_2338 vent = site.ventPos();
        // Placing at the vent's x and z with y 0 must put the vent block and its block entity at
        // ventPos, with an empty block above.
        assertTrue(place(GCFeatures.VOLCANO_DETAIL, venus, new class_2338(vent.method_10263(), 0, vent.method_10260())));
        assertSame(GCBlocks.VOLCANO_VENT, venus.method_8320(vent).method_26204());
        assertInstanceOf(VolcanoVentBlockEntity.class, venus.method_8321(vent));
        assertTrue(venus.method_8320(vent.method_10086(1)).method_26215());

        class_2338 outpost = VolcanoOutpost.origin(site);
        for (int dx = -14; dx <= 14; dx++) {
            // Stone is laid over a 29 by 29 square 63 above the outpost origin, one below the deck
            // the checks centre on.
            for (int dz = -14; dz <= 14; dz++) venus.method_8652(outpost.method_10069(dx, 63, dz), STONE, 2);
        }
        assertTrue(place(GCFeatures.VOLCANO_DETAIL, venus, outpost));
        class_2338 deck = outpost.method_10086(64);
        // The lava tongue laid last leaves both chests of the habitat in place.
        assertEquals(2, count(venus, deck, 9, class_2246.field_10034));
        assertEquals(List.of(GCLootTables.VENUS_VOLCANO_OUTPOST, GCLootTables.VENUS_VOLCANO_OUTPOST), chestLoot(venus, deck, 9));
        assertEquals(1, count(venus, deck, 5, GCBlocks.GEOTHERMAL_GENERATOR));
    }

    @Test
    void theCalorisVaultHoldsItsSpawnerAndChest() {
        class_3218 mercury = Host.server().createLevel(GCDimensions.MERCURY);
        class_2338 centre = CalorisVaultFeature.center(MercuryLandforms.forLevel(mercury), 0, 0);
        mercury.method_8652(centre.method_33096(63), STONE, 2);
        // dir is -1 when z mod 16 is 8 or more and 1 otherwise: z 13 gives -1 and the chest at z +
        // 10, while z 3 gives 1 and the chest at z - 10.
        int dir = Math.floorMod(centre.method_10260(), 16) >= 8 ? -1 : 1;
        class_2338 spawner = centre.method_33096(41);
        class_2338 chest = spawner.method_10069(0, 0, -dir * 10);
        // Placed 32 blocks east of the centre the vault is not built; at the centre it is.
        assertFalse(place(GCFeatures.CALORIS_VAULT, mercury, centre.method_10069(32, 0, 0)));
        assertTrue(place(GCFeatures.CALORIS_VAULT, mercury, centre));
        assertSame(GCBlocks.BOSS_SPAWNER, mercury.method_8320(spawner).method_26204());
        assertSame(GCBlocks.TREASURE_CHEST_TIER_3, mercury.method_8320(chest).method_26204());
        assertSame(GCBlocks.CALORIS_VAULT_LAMP, mercury.method_8320(centre.method_33096(40)).method_26204());
        assertTrue(mercury.method_8320(spawner.method_10069(5, 4, 0)).method_26215());
        DungeonSpawnerBlockEntity entity = (DungeonSpawnerBlockEntity) mercury.method_8321(spawner);
        assertSame(GCEntityTypes.CALORIS_SENTINEL, entity.getEntityType());
        // The spawner's block entity holds the sentinel type and the chest position worked out
        // above.
        assertEquals(chest, entity.getChestPos());

        // At night, out of the sun's heat, the spawner gives way to its sentinel once a player is in its room, not before.
        while (MercurySun.sunHeight(mercury) > -0.5) mercury.method_18765(() -> true);
        // After the loop above ticks the level until the sun height is -0.5 or lower, the player
        // joins 30 blocks over the spawner, and one tick later the block entity is still the same
        // object.
        class_3222 player = Host.server().join(mercury, spawner.method_10263() + 0.5, spawner.method_10264() + 30, spawner.method_10260() + 0.5);
        Play.ticks(1);
        assertSame(entity, mercury.method_8321(spawner));
        player.method_5814(spawner.method_10263() + 3.5, spawner.method_10264(), spawner.method_10260() + 0.5);
        Play.ticks(1);
        // Three blocks east at the spawner's height, one tick is enough for the spawner block to
        // empty and its sentinel to appear within 2 blocks.
        assertTrue(mercury.method_8320(spawner).method_26215());
        CalorisSentinelEntity sentinel = mercury.method_18467(CalorisSentinelEntity.class, new class_238(spawner).method_1014(2)).getFirst();

        // Once: it wakes and slams the player 3 blocks away, alone, for 6 + 10 * (1 - 3 / 6.5).
        for (int i = 0; i < 200 && sentinel.action() != CalorisSentinelEntity.SLAM; i++) Play.ticks(1);
        // The loop above waits up to 200 ticks for SLAM to begin, and SLAM_TICKS more let it
        // finish.
        Play.ticks(CalorisSentinelEntity.SLAM_TICKS);
        assertEquals(CalorisSentinelEntity.IDLE, sentinel.action());
        assertEquals(List.of(sentinel), mercury.method_18467(CalorisSentinelEntity.class, new class_238(spawner).method_1014(8)));
        // At distance 3 the slam deals 6 + 10 * (1 - 3 / 6.5), about 11.385, leaving about 8.615
        // of the player's 20 health; 1e-4 allows for float rounding.
        assertEquals(20.0F - 6.0F - 10.0F * (1.0F - 3.0F / 6.5F), player.method_6032(), 1e-4);
        // The sentinel's health stays at 320 through the fight.
        assertEquals(320.0F, sentinel.method_6032());
    }
}

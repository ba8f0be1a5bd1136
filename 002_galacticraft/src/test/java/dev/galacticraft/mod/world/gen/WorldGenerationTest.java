/*
 * Generates whole levels through the host server and checks what a player finds on landing: a
 * Venus caldera and the chunks ahead of a walk, Venus's calm biomes and their surface, Mercury's
 * Caloris vault and a cold trap, Jupiter's cloud deck and clusters, and asteroids in the belt.
 * landOn sets a player on a column's ground and ticks the host; found scans the 16 by 16 chunk
 * around a position between two heights for given blocks.
 */
package dev.galacticraft.mod.world.gen;

import dev.galacticraft.api.vector.BlockVec3;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.block.jupiter.JupiterBlocks;
import dev.galacticraft.mod.world.biome.GCBiomes;
import dev.galacticraft.mod.world.dimension.GCDimensions;
import dev.galacticraft.mod.world.gen.custom.AsteroidChunkGenerator;
import dev.galacticraft.mod.world.gen.feature.CalorisVaultFeature;
import dev.galacticraft.mod.world.gen.mercury.MercuryLandforms;
import dev.galacticraft.mod.world.gen.volcano.VolcanoField;
import dev.galacticraft.mod.world.gen.volcano.VolcanoSite;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1959;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class WorldGenerationTest {
    /** Whether a block of a kind lies in the box of a chunk's columns around a position, between two heights. */
    private static boolean found(class_3218 level, class_2338 at, int fromY, int toY, Set<class_2248> blocks) {
        // Masking with ~15 and or-ing with 15 snap x and z to the chunk's bounds: x 37 gives 32 to
        // 47, and x -5 gives -16 to -1.
        for (class_2338 pos : class_2338.method_10097(new class_2338(at.method_10263() & ~15, fromY, at.method_10260() & ~15), new class_2338(at.method_10263() | 15, toY, at.method_10260() | 15))) {
            if (blocks.contains(level.method_8320(pos).method_26204())) return true;
        }
        return false;
    }

    /** A player joins high over a column and stands on its ground after a tick of the host. */
    private static class_3222 landOn(class_3218 level, int x, int z) {
        class_3222 player = Host.server().join(level, x + 0.5, 330, z + 0.5);
        // The ground is read from the heightmap after the join; it must lie more than 8 blocks
        // above the level's bottom, so a column without terrain fails here.
        int ground = level.method_8624(class_2902.class_2903.field_13197, x, z);
        assertTrue(ground > level.method_31607() + 8);
        player.method_5814(x + 0.5, ground, z + 0.5);
        Host.tick();
        return player;
    }

    @Test
    void aPlayerOnVenusStandsInAVolcanosCalderaByItsVentAndWalksOnToNewGround() {
        class_3218 venus = Host.server().createLevel(GCDimensions.VENUS);
        VolcanoField field = VolcanoField.forLevel(venus);
        // The first site in the box whose centre column is in the caldera zone is used;
        // orElseThrow fails the test if the box has none.
        VolcanoSite site = field.sitesTouching(-90_000, 20_000, -80_000, 30_000).stream()
                .filter(s -> field.column((int) s.cx, (int) s.cz).zone == VolcanoField.CALDERA_ZONE).findFirst().orElseThrow();
        class_2338 centre = new class_2338((int) site.cx, 0, (int) site.cz);
        class_3222 player = landOn(venus, centre.method_10263(), centre.method_10260());
        assertTrue(found(venus, centre, -32, 320, Set.of(GCBlocks.VOLCANO_VENT, GCBlocks.FUMAROLE)));
        assertTrue(found(venus, centre, 0, 60, Set.of(GCBlocks.HARD_VENUS_ROCK)));
        // Where no biome was set, the level answers the biome that generation picked by the volcano's zone signal.
        assertTrue(venus.method_23753(player.method_24515()).method_40225(GCBiomes.Venus.VENUS_CALDERA));
        // Inside its rim, under the volcano detail's two painted blocks, lies the caldera rules' flow basalt.
        int x = centre.method_10263() + (int) (site.rimR * 1.1);
        // x is 1.1 times rimR east of the centre, for example 110 blocks for a rimR of 100, and
        // the sample takes that column's heightmap top.
        class_2338 rim = new class_2338(x, venus.method_8624(class_2902.class_2903.field_13197, x, centre.method_10260()), centre.method_10260());
        assertTrue(venus.method_23753(rim).method_40225(GCBiomes.Venus.VENUS_CALDERA));
        assertSame(GCBlocks.VENUS_FLOW_BASALT, venus.method_8320(rim.method_10087(3)).method_26204());
        // Walking on, the player reaches chunks that generate as it comes near: they have their
        // ground when read with generation off.
        player.method_5814(player.method_23317() + 160, player.method_23318(), player.method_23321());
        // This tick after the 160-block move lets generation near the player run before it is
        // switched off.
        Host.tick();
        // With generateChunks false, the height lookup 176 blocks east must find a chunk already
        // made, and finally restores the property for later tests.
        System.setProperty("galacticraft.generateChunks", "false");
        try {
            assertTrue(venus.method_8624(class_2902.class_2903.field_13197, centre.method_10263() + 160 + 16, centre.method_10260()) > 0);
        } finally {
            System.setProperty("galacticraft.generateChunks", "true");
        }
    }

    /** Away from the volcanoes the vegetation noise crosses each calm biome's band, and a player in the sulfur flats stands on their ground. */
    @Test
    void venusCrossesEachOfItsCalmBiomesAndEachHasItsOwnSurface() {
        class_3218 venus = Host.server().createLevel(GCDimensions.VENUS);
        Map<class_5321<class_1959>, Integer> calm = new HashMap<>();
        // The biome key is sampled every 32 blocks along z 5000 and the first x of each key is
        // kept; the loop stops at x 40000 or once seven keys are found.
        for (int x = 0; x < 40_000 && calm.size() < 7; x += 32) {
            int at = x;
            venus.method_23753(new class_2338(x, 64, 5000)).method_40230().ifPresent(key -> calm.putIfAbsent(key, at));
        }
        // calm.toString in the message lists the keys found with their first x when one is
        // missing.
        assertTrue(calm.keySet().containsAll(GCBiomes.Venus.ALL), calm.toString());
        class_3222 player = landOn(venus, calm.get(GCBiomes.Venus.VENUS_SULFUR_FLATS), 5000);
        assertTrue(Set.of(GCBlocks.VENUS_STONY_REGOLITH, GCBlocks.SOFT_VENUS_ROCK).contains(venus.method_8320(player.method_24515().method_10074()).method_26204()));
    }

    @Test
    void aPlayerOnMercuryStandsOverTheCalorisVaultInTheSunAndInACratersColdTrap() {
        class_3218 mercury = Host.server().createLevel(GCDimensions.MERCURY);
        MercuryLandforms landforms = MercuryLandforms.forLevel(mercury);
        // The vault centre near 60000, -80000 is taken from the landforms, so the player lands
        // where the vault is placed.
        class_2338 vault = CalorisVaultFeature.center(landforms, 60_000, -80_000);
        class_3222 player = landOn(mercury, vault.method_10263(), vault.method_10260());
        assertTrue(found(mercury, vault, -32, 320, Set.of(GCBlocks.BOSS_SPAWNER)));
        assertTrue(mercury.method_23753(player.method_24515()).method_40225(GCBiomes.Mercury.MERCURY_PLAINS));
        // x then steps east 8 blocks at a time until a column of the cold-trap zone is found.
        int x = 60_000;
        while (landforms.column(x, -80_000).zone != MercuryLandforms.COLD_TRAP) x += 8;
        player = landOn(mercury, x, -80_000);
        assertTrue(mercury.method_23753(player.method_24515()).method_40225(GCBiomes.Mercury.MERCURY_COLD_TRAP));
    }

    @Test
    void aPlayerOnJupiterStandsOnTheCloudDeckAmongItsClusters() {
        class_3218 jupiter = Host.server().createLevel(GCDimensions.JUPITER);
        landOn(jupiter, -70_000, 90_000);
        assertTrue(found(jupiter, new class_2338(-70_000, 0, 90_000), 150, 260, Set.of(GCBlocks.DENSE_CLOUD)));
        boolean clusters = false;
        // Up to five chunks in a row eastward, 16 blocks apart, are searched until one holds a
        // cluster between y 40 and 236.
        for (int i = 0; i < 5 && !clusters; i++) {
            clusters = found(jupiter, new class_2338(-70_000 + i * 16, 0, 90_000), 40, 236, Set.of(JupiterBlocks.HYDROSULFIDE_CRYSTAL_CLUSTER, JupiterBlocks.CHARGED_CONDENSATE_CLUSTER));
        }
        assertTrue(clusters);
    }

    @Test
    void theAsteroidBeltIsBallsOfRockInTheVoid() {
        class_3218 belt = Host.server().createLevel(GCDimensions.ASTEROID);
        AsteroidChunkGenerator generator = (AsteroidChunkGenerator) belt.method_14178().method_12129();
        // x steps by 4 along z 130000 until the generator reports a large asteroid; its centre
        // must be asteroid rock and the block 16 above it empty.
        int x = 0;
        while (generator.isLargeAsteroidAt(x, 130_000) == null) x += 4;
        BlockVec3 centre = generator.isLargeAsteroidAt(x, 130_000);
        assertSame(GCBlocks.ASTEROID_ROCK, belt.method_8320(new class_2338(centre.x, centre.y, centre.z)).method_26204());
        assertTrue(belt.method_8320(new class_2338(centre.x, centre.y + 16, centre.z)).method_26215());
    }
}

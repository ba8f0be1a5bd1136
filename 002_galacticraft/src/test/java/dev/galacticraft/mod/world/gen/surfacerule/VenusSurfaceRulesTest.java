/*
 * Checks which block the Venus surface rules pick for a given biome, height and depth. Each call
 * writes the biome into one level that every test shares, then evaluates the rules directly at
 * that position. Both helpers end in the six-argument one, which returns null where the rules pick
 * nothing, so an absent block can be asserted too.
 */
package dev.galacticraft.mod.world.gen.surfacerule;

import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.world.biome.GCBiomes;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_6686;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class VenusSurfaceRulesTest {
    private static final class_3218 VENUS = Host.server().createLevel(GCDimensions.VENUS);

    /** The block that the rules give a position of a column whose surface layer is 3 deep, over a preliminary surface at 60. */
    private static class_2248 block(class_5321<class_1959> biome, int x, int y, int depth, boolean steep) {
        return block(biome, x, y, 0, depth, steep);
    }

    private static class_2248 block(class_5321<class_1959> biome, int x, int y, int z, int depth, boolean steep) {
        // This is set before the context is built, so the rules' biome check reads this biome and
        // not one left behind by an earlier call at the same spot.
        VENUS.setBiome(new class_2338(x, y, z), biome);
        Optional<class_2680> state = VenusSurfaceRules.VENUS.apply(new class_6686.class_6694(VENUS, VENUS.method_23753(new class_2338(x, y, z)),
                x, y, z, depth, 3, steep, 60));
        return state.map(class_2680::method_26204).orElse(null);
    }

    @Test
    void eachBiomeGetsItsTopAndUnderBlocksOverABedrockFloor() {
        assertSame(class_2246.field_9987, block(GCBiomes.Venus.VENUS_HIGHLANDS, 0, -64, 40, false));
        assertSame(class_2246.field_10092, block(GCBiomes.Venus.VENUS_LAVA_SEA, 0, 70, 0, false));
        assertSame(GCBlocks.SCORCHED_VENUS_ROCK, block(GCBiomes.Venus.VENUS_LAVA_SEA, 0, 70, 2, false));
        assertSame(GCBlocks.SCORCHED_VENUS_ROCK, block(GCBiomes.Venus.VENUS_SHIELD_VOLCANO, 0, 70, 0, true));
        assertSame(GCBlocks.SOFT_VENUS_ROCK, block(GCBiomes.Venus.VENUS_SULFUR_FLATS, 0, 70, 2, false));
        // A biome from outside Venus still gets hard rock, so the rules have a case that does not
        // need a Venus biome.
        assertSame(GCBlocks.HARD_VENUS_ROCK, block(GCBiomes.Mercury.MERCURY_COLD_TRAP, 0, 70, 0, false));
        // Below the surface layer, and under the preliminary surface, the rules give nothing.
        assertNull(block(GCBiomes.Venus.VENUS_HIGHLANDS, 0, 70, 5, false));
        assertNull(block(GCBiomes.Venus.VENUS_HIGHLANDS, 0, 50, 0, false));
        // The surface-patch noise picks the highland patches among the tessera.
        Set<class_2248> highlands = IntStream.range(0, 1600).mapToObj(i -> block(GCBiomes.Venus.VENUS_HIGHLANDS, i % 40 * 13, 70, i / 40 * 13, 0, false)).collect(Collectors.toSet());
        // For the sets to be equal, both rocks must appear somewhere on the grid and no third
        // block may appear at any of the 1600 points.
        assertEquals(Set.of(GCBlocks.HARD_VENUS_ROCK, GCBlocks.VENUS_TESSERA_ROCK), highlands);
    }
}

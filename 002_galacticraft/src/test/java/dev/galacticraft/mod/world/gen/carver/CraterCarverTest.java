/*
 * Tests the crater carver on Moon chunks laid with stone from y 40 to 63. It must be registered
 * under the id crater, floor a crater with the top block of each column's own biome and mark
 * carved blocks in the mask, and carve nothing in a chunk that references the Moon village.
 */
package dev.galacticraft.mod.world.gen.carver;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.tag.GCBlockTags;
import dev.galacticraft.mod.world.dimension.GCDimensions;
import dev.galacticraft.mod.world.gen.carver.config.CraterCarverConfig;
import dev.galacticraft.mod.world.gen.structure.GCStructures;

import java.util.Optional;
import java.util.function.Function;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1923;
import net.minecraft.class_1959;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2370;
import net.minecraft.class_2680;
import net.minecraft.class_2791;
import net.minecraft.class_2939;
import net.minecraft.class_3195;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_5873;
import net.minecraft.class_6643;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class CraterCarverTest {
    private static final class_2680 STONE = class_2246.field_10340.method_9564();
    /**
     * Every test carves with this one config; its tag is bound to stone in the static block below,
     * so stone is the tag's only member.
     */
    private static final CraterCarverConfig CONFIG = new CraterCarverConfig(1.0F, GCBlockTags.MOON_CRATER_CARVER_REPLACEABLES, 10, 30, 4, 1.0);
    /**
     * An empty structure subclass is enough: only its identity is registered and then referenced
     * by a chunk.
     */
    private static final class_3195 VILLAGE = new class_3195() {
    };

    static {
        // The tag's members and the village come from data that this build lacks: the test gives them.
        class_7923.field_41175.bindTag(GCBlockTags.MOON_CRATER_CARVER_REPLACEABLES, class_7923.field_41175.method_47983(class_2246.field_10340).method_40230().orElseThrow());
        ((class_2370<class_3195>) Host.server().method_30611().<class_3195>method_30530(class_7924.field_41246)).register(GCStructures.Moon.VILLAGE, VILLAGE);
    }

    /** A chunk of the Moon level with a stone floor, its top at y 63. */
    private static class_2791 chunk(class_3218 moon, class_1923 pos) {
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // method_35231 turns the chunk-local x and z into level positions, so the stone
                // fills this chunk's own 16 by 16 columns.
                for (int y = 40; y <= 63; y++) moon.method_8652(pos.method_35231(x, y, z), STONE, 2);
            }
        }
        return new class_2791(moon, pos);
    }

    @Test
    void theCraterCarverIsRegisteredFromTheStart() {
        Host.server();
        assertSame(GCCarvers.CRATER, class_7923.field_41143.method_10223(Constant.id("crater")));
        // With CONFIG and a random of seed 1, the carver's method_12705 check must answer true.
        assertTrue(GCCarvers.CRATER.method_12705(CONFIG, class_5819.method_43049(1L)));
    }

    @Test
    void aCraterIsFlooredWithItsColumnsBiomeAndMarkedInTheMask() {
        class_3218 moon = Host.server().createLevel(GCDimensions.MOON);
        class_1923 pos = new class_1923(10, 3);
        class_2791 chunk = chunk(moon, pos);
        // West of x 100 the floor is of one biome, east of it of another, each with its own top block.
        class_5321<class_1959> west = Constant.key(class_7924.field_41236, "test_west");
        class_5321<class_1959> east = Constant.key(class_7924.field_41236, "test_east");
        moon.setBiome(new class_2338(0, 0, 0), west);
        moon.setBiome(new class_2338(1, 0, 0), east);
        class_6880<class_1959> westHolder = moon.method_23753(new class_2338(0, 0, 0));
        class_6880<class_1959> eastHolder = moon.method_23753(new class_2338(1, 0, 0));
        // Chunk 10, 3 spans x 160 to 175, so every column here is at or past x 100 and reads the
        // east biome; the west holder is never returned for it.
        Function<class_2338, class_6880<class_1959>> biomes = p -> p.method_10263() < 100 ? westHolder : eastHolder;
        // West maps to VOLCANIC_ROCK and east to HARD_VENUS_ROCK, so any VOLCANIC_ROCK in the
        // chunk would mean a floor took another column's biome.
        class_5873 context = new class_5873(Host.server().method_30611(),
                biome -> Optional.of((biome.method_40225(west) ? GCBlocks.VOLCANIC_ROCK : GCBlocks.HARD_VENUS_ROCK).method_9564()));
        // The mask covers the level's full height: its size is top minus bottom, offset by the
        // bottom.
        class_6643 mask = new class_6643(moon.method_31600() - moon.method_31607(), moon.method_31607());

        assertTrue(GCCarvers.CRATER.method_12702(context, CONFIG, chunk, biomes, class_5819.method_43049(3L), null, pos, mask));
        int dug = 0, floors = 0;
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                // A column counts as dug only when its y 63 block became class_2246.field_10543;
                // the others are skipped.
                if (chunk.method_8320(new class_2338(x, 63, z)).method_26204() != class_2246.field_10543) continue;
                dug++;
                // The mask marks the carved top block itself.
                assertTrue(mask.method_38868(x, 63, z));
                for (int y = 40; y < 63; y++) {
                    class_2680 state = chunk.method_8320(new class_2338(x, y, z));
                    // The floor takes the top block of its own column's biome.
                    assertNotSame(GCBlocks.VOLCANIC_ROCK, state.method_26204());
                    if (state.method_26204() == GCBlocks.HARD_VENUS_ROCK) floors++;
                }
            }
        }
        // At least one column must be dug and at least one floor block laid, so a carver that does
        // nothing fails.
        assertTrue(dug > 0);
        assertTrue(floors > 0);
    }

    @Test
    void noCraterIsDugInAChunkThatTheMoonVillageReaches() {
        class_3218 moon = Host.server().createLevel(GCDimensions.MOON);
        class_1923 pos = new class_1923(-20, 3);
        class_2791 chunk = chunk(moon, pos);
        // The chunk now references the village, and the carver must answer false and leave the
        // stone at its middle top as it was.
        chunk.method_12182(VILLAGE, 0L);
        class_5873 context = new class_5873(Host.server().method_30611(), biome -> Optional.empty());
        assertFalse(GCCarvers.CRATER.method_12702(context, CONFIG, chunk, p -> null, class_5819.method_43049(3L), null, pos, new class_6643(384, -64)));
        assertSame(STONE, chunk.method_8320(new class_2338(8, 63, 8)));
    }
}

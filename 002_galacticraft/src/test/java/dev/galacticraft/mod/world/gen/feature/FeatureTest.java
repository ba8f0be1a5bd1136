package dev.galacticraft.mod.world.gen.feature;

import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.tag.GCBlockTags;
import dev.galacticraft.mod.world.dimension.GCDimensions;

import java.util.stream.IntStream;

import net.fabricmc.loader.impl.Host;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2963;
import net.minecraft.class_3031;
import net.minecraft.class_3037;
import net.minecraft.class_3111;
import net.minecraft.class_3218;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class FeatureTest {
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
                for (int y = 40; y <= 63; y++) level.method_8652(new class_2338(dx, y, dz), STONE, 2);
            }
        }
        return level;
    }

    private static <FC extends class_3037> boolean place(class_3031<FC> feature, class_3218 level, class_2338 origin, FC config) {
        return feature.method_13151(new class_5821<>(new class_5281(level), class_5819.method_43049(7L), origin, config));
    }

    @Test
    void anIceSpireStandsOnItsGroundAndNotOnAir() {
        class_3218 mars = floor(GCDimensions.MARS, 12);
        class_2680 ice = GCBlocks.POLAR_ICE.method_9564();
        IceSpireFeature spire = new IceSpireFeature(GCBlockTags.MARS_CARVER_REPLACEABLES);
        assertTrue(place(spire, mars, new class_2338(0, 80, 0), new class_2963(ice)));
        // Layer 0 lies on the ground, at y 64, and layer -1 replaces the ground block itself.
        assertSame(ice, mars.method_8320(new class_2338(0, 64, 0)));
        assertSame(ice, mars.method_8320(new class_2338(0, 63, 0)));
        assertSame(ice, mars.method_8320(new class_2338(0, 68, 0)));

        class_3218 empty = Host.server().createLevel(GCDimensions.MARS);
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
        assertSame(STONE, mercury.method_8320(new class_2338(12, 63, 12)));
    }

    @Test
    void theMoonsFeaturesStandOnItsGroundAndDecorateItsCaves() {
        class_3218 moon = floor(GCDimensions.MOON, 40);
        class_2680 rock = GCBlocks.VOLCANIC_ROCK.method_9564();
        assertTrue(place(new PlanetBoulderFeature(GCBlockTags.MARS_CARVER_REPLACEABLES), moon, new class_2338(0, 80, 0), new class_2963(rock)));
        assertSame(rock, moon.method_8320(new class_2338(0, 64, 0)));

        assertTrue(place(new OlivineSpireFeature(class_3111.field_24893), moon, new class_2338(10, 0, 0), class_3111.field_24894));
        assertSame(GCBlocks.OLIVINE_CLUSTER, moon.method_8320(new class_2338(10, 66, 0)).method_26204());

        assertTrue(place(new CheeseTreeFeature(class_3111.field_24893), moon, new class_2338(20, 0, 0), class_3111.field_24894));
        assertSame(GCBlocks.MOON_CHEESE_LOG, moon.method_8320(new class_2338(20, 66, 0)).method_26204());
        assertTrue(IntStream.rangeClosed(66, 70).anyMatch(y -> moon.method_8320(new class_2338(21, y, 0)).method_26204() == GCBlocks.MOON_CHEESE_LEAVES));

        // A den dug under one column is the cave that the landmark marks and the decorations hang in.
        LunarCaveLandmarkFeature landmark = new LunarCaveLandmarkFeature(class_3111.field_24893);
        assertFalse(place(landmark, moon, new class_2338(30, 0, 0), class_3111.field_24894));
        assertTrue(place(new LunarBurrowerDenFeature(class_3111.field_24893), moon, new class_2338(30, 0, 0), class_3111.field_24894));
        assertTrue(moon.method_8320(new class_2338(30, 57, 0)).method_26215());
        assertTrue(moon.method_8320(new class_2338(30, 63, 0)).method_26215());
        assertTrue(place(new LunarCaveDecorationFeature(class_3111.field_24893), moon, new class_2338(31, 0, 0), class_3111.field_24894));
        assertTrue(IntStream.rangeClosed(54, 60).anyMatch(y -> moon.method_8320(new class_2338(31, y, 0)).method_26204() == GCBlocks.CAVERNOUS_VINES));
        assertTrue(place(landmark, moon, new class_2338(32, 0, 0), class_3111.field_24894));
        assertSame(STONE, moon.method_8320(new class_2338(32, 66, 0)));
    }

    @Test
    void aVaporSpoutSetsAFumaroleIntoTheGround() {
        class_3218 venus = floor(GCDimensions.VENUS, 1);
        assertTrue(place(new VaporSpoutFeature(), venus, new class_2338(0, 0, 0), class_3111.field_24894));
        assertSame(GCBlocks.FUMAROLE, venus.method_8320(new class_2338(0, 63, 0)).method_26204());
        assertFalse(place(new VaporSpoutFeature(), venus, new class_2338(300, 0, 300), class_3111.field_24894));
    }
}

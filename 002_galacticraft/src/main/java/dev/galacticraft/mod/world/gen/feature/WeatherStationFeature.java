package dev.galacticraft.mod.world.gen.feature;

import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.GCLootTables;
import dev.galacticraft.mod.content.block.jupiter.JupiterBlocks;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2482;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * A small weather station standing on stilts above the cloud layer: a grating deck, a hull cabin
 * with windows, a stair ramp, a survey beacon, a loot chest and two roof masts. It is only placed
 * when the origin lies between {@link #MIN_GROUND} and {@link #MAX_GROUND} and every stilt finds
 * cloud beneath it.
 */
public class WeatherStationFeature extends class_3031<class_3111> {
    public static final int MIN_GROUND = 208;
    public static final int MAX_GROUND = 250;

    public WeatherStationFeature() {
        super(class_3111.field_24893);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();

        // Both bounds are inclusive. The check runs before anything is read or placed.
        if (origin.method_10264() < MIN_GROUND || origin.method_10264() > MAX_GROUND) return false;

        // One random draw picks between two frame orientations.
        JupiterWreckFeature.Frame f = new JupiterWreckFeature.Frame(
                level, origin, random.method_43056() ? class_2350.field_11034 : class_2350.field_11035);

        // The deck sits three blocks above the origin.
        final int deckY = 3;

        // Find cloud ground under the four corner stilts and the ramp foot; give up if any has none.
        int[][] legXZ = {{-3, -3}, {-3, 3}, {3, -3}, {3, 3}, {7, 0}};
        int[] legGround = new int[legXZ.length];
        for (int i = 0; i < legXZ.length; i++) {
            // The search starts just below the deck, at y 2, and runs down to -6, all relative to
            // the origin.
            legGround[i] = groundBelow(f, legXZ[i][0], legXZ[i][1], deckY - 1);
            // All five columns are checked before any block is placed, so a rejected site leaves
            // the world unchanged.
            if (legGround[i] == Integer.MIN_VALUE) return false;
        }

        class_2680 aeroHull = JupiterBlocks.AEROSTAT_HULL.method_9564();
        class_2680 grating = JupiterBlocks.AEROSTAT_GRATING.method_9564();
        class_2680 pressure = JupiterBlocks.PRESSURE_GLASS.method_9564();

        // Corner stilts from the cloud up to the deck.
        for (int i = 0; i < 4; i++) {
            // Only the four corner entries become stilts. If the ground is at y 2, the stilt is
            // empty. The fifth entry only bounds the ramp.
            for (int y = legGround[i] + 1; y < deckY; y++) f.set(legXZ[i][0], y, legXZ[i][1], aeroHull);
        }

        // Deck: a 9×9 grating floor with random gaps.
        for (int u = -4; u <= 4; u++) {
            for (int v = -4; v <= 4; v++) {
                // About 8% of cells are not written at all, so whatever block was there stays as
                // it was.
                if (random.method_43057() > 0.08f) {
                    f.set(u, deckY, v, grating);
                }
                // Clear the envelope above the deck.
                for (int y = deckY + 1; y <= deckY + 6; y++) f.set(u, y, v, class_2246.field_10124.method_9564());
            }
        }

        // 5×5 cabin with a door on the +u side, a window row, and some wall blocks missing.
        for (int u = -2; u <= 2; u++) {
            for (int v = -2; v <= 2; v++) {
                boolean wall = Math.abs(u) == 2 || Math.abs(v) == 2;
                for (int y = deckY + 1; y <= deckY + 3; y++) {
                    boolean door = u == 2 && v == 0 && y <= deckY + 2;
                    // The random draw only happens for wall cells that are not the door. Skipped
                    // wall cells remain air from the envelope clearance.
                    if (wall && !door && !(random.method_43057() < 0.08f)) {
                        // Windows take the middle three cells of each side at y 5. The corners
                        // stay hull.
                        boolean window = y == deckY + 2 && (Math.abs(u) == 2 ? Math.abs(v) <= 1 : Math.abs(u) <= 1);
                        f.set(u, y, v, window ? pressure : aeroHull);
                    }
                }
                // Roof.
                f.set(u, deckY + 4, v, aeroHull);
            }
        }

        // Roof eaves: a ring of bottom slabs around the roof.
        class_2680 eave = JupiterBlocks.AEROSTAT_HULL_SLAB.method_9564()
                .method_11657(class_2482.field_11501, class_2771.field_12681);
        for (int u = -3; u <= 3; u++) {
            for (int v = -3; v <= 3; v++) {
                if (Math.abs(u) == 3 || Math.abs(v) == 3) f.set(u, deckY + 4, v, eave);
            }
        }

        // A stair ramp from the deck edge down toward the ground at the fifth stilt, filled with hull beneath.
        class_2680 stairs = JupiterBlocks.AEROSTAT_HULL_STAIRS.method_9564()
                .method_11657(class_2510.field_11571, f.turn(class_2350.field_11039));
        // The steps run from u 5 at y 3 down to u 7 at y 1, stopping once a step would reach the
        // ground found at (7, 0).
        for (int i = 1; i <= deckY; i++) {
            int u = 4 + i, y = deckY - i + 1;
            if (y <= legGround[4]) break;                 // reached the ground
            f.set(u, y, 0, stairs);
            // Fills hull from just under the step down to one above that ground.
            for (int fy = y - 1; fy > legGround[4]; fy--) f.set(u, fy, 0, aeroHull);
        }

        // Survey beacon and loot chest inside the cabin.
        f.set(-1, deckY + 1, 1, JupiterBlocks.SURVEY_BEACON.method_9564());
        f.chest(-1, deckY + 1, -1, class_2350.field_11034, GCLootTables.JUPITER_WEATHER_STATION, random);

        // Two masts on the roof: one topped with a lightning rod, the other carrying a buoyancy cell.
        for (int y = deckY + 5; y <= deckY + 9; y++) f.set(0, y, 0, class_2246.field_10576.method_9564());
        f.set(0, deckY + 10, 0, class_2246.field_27171.method_9564());
        // These masts rise above the cleared envelope, which ends at y 9. Higher cells are set
        // whatever was there.
        for (int y = deckY + 5; y <= deckY + 11; y++) f.set(2, y, 2, class_2246.field_23985.method_9564());
        f.set(2, deckY + 12, 2, JupiterBlocks.BUOYANCY_CELL.method_9564());
        return true;
    }

    /** First cloud block at {@code from} or below, down to -6, or {@link Integer#MIN_VALUE} if there is none. */
    private static int groundBelow(JupiterWreckFeature.Frame f, int u, int v, int from) {
        for (int y = from; y >= -6; y--) {
            class_2680 s = f.level().method_8320(f.at(u, y, v));
            // Only these three block types count as ground. Any other block is passed over.
            if (s.method_27852(GCBlocks.DENSE_CLOUD) || s.method_27852(GCBlocks.AMMONIA_FROST) || s.method_27852(GCBlocks.PACKED_CLOUD)) return y;
        }
        return Integer.MIN_VALUE;
    }
}

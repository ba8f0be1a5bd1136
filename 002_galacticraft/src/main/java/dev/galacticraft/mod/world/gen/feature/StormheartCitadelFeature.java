/*
 * Builds a round floating platform around the feature origin, with the origin as the deck centre.
 * It first clears the space above the deck, then lays the deck and an under-layer, hangs four
 * buoyancy cells below, and places the pedestal, relays, grounders, dock and chest on top.
 * Placements run in a fixed order, so later blocks overwrite earlier ones where they overlap. The
 * only randomness is the relay rotation and the chest's loot seed, and the method always reports
 * success.
 */
package dev.galacticraft.mod.world.gen.feature;

import dev.galacticraft.mod.content.GCLootTables;
import dev.galacticraft.mod.content.block.jupiter.JupiterBlocks;
import dev.galacticraft.mod.content.block.jupiter.encounter.StormRelayBlock;
import dev.galacticraft.mod.content.block.jupiter.encounter.StormheartPedestalBlock;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * The Stormheart Citadel on Jupiter.
 *
 * A round aerostat platform with the Stormheart pedestal at its centre, three storm relays on
 * plinths with lightning grounders between them, four buoyancy cells underneath, a vehicle dock
 * on a grating walkway and a loot chest.
 */
public class StormheartCitadelFeature extends class_3031<class_3111> {
    public static final int RADIUS = 13;
    public static final int RELAY_DISTANCE = 9;
    public static final int GROUNDER_DISTANCE = 6;

    public StormheartCitadelFeature() {
        super(class_3111.field_24893);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();
        class_2680 armour = JupiterBlocks.REINFORCED_AEROSTAT_HULL.method_9564();
        class_2680 hull = JupiterBlocks.AEROSTAT_HULL.method_9564();
        class_2680 grate = JupiterBlocks.AEROSTAT_GRATING.method_9564();

        class_2338.class_2339 p = new class_2338.class_2339();
        for (int x = -RADIUS - 1; x <= RADIUS + 1; x++) {
            for (int y = 1; y <= 9; y++) {
                for (int z = -RADIUS - 1; z <= RADIUS + 1; z++) {
                    if (Math.sqrt(x * x + z * z) > RADIUS + 0.5) continue;
                    if (!level.method_22347(p.method_25504(origin, x, y, z))) {
                        level.method_8652(p, class_2246.field_10124.method_9564(), 2);
                    }
                }
            }
        }

        // The platform: armoured at the truss rings and the centre, grating at the rim.
        for (int x = -RADIUS; x <= RADIUS; x++) {
            for (int z = -RADIUS; z <= RADIUS; z++) {
                double d = Math.sqrt(x * x + z * z);
                if (d > RADIUS + 0.5) continue;
                // Truss rings are the open bands 4 < d < 5 and 8 < d < 9, plus the centre d < 1.5;
                // for example (3,3) gives d ≈ 4.24 and is armoured, while (4,3) gives d = 5 and
                // stays hull.
                boolean truss = Math.abs(d - 4.5) < 0.5 || Math.abs(d - 8.5) < 0.5 || d < 1.5;
                // The rim test wins over the truss test, so every column with d > 11.5, such as
                // (12,0), is grating.
                class_2680 deck = d > RADIUS - 1.5 ? grate : (truss ? armour : hull);
                level.method_8652(p.method_25504(origin, x, 0, z), deck, 2);
                // The hull under-layer stops at d ≤ 11, leaving the grating rim one block thick.
                if (d <= RADIUS - 2) level.method_8652(p.method_25504(origin, x, -1, z), hull, 2);
            }
        }

        // Four buoyancy cells under the deck, each with a hull band around its equator.
        List<class_2338> cellCentres = new ArrayList<>();
        for (int sx : new int[]{-8, 8}) {
            // Cell centres sit five blocks down, at the four diagonal offsets (±8, ±8).
            for (int sz : new int[]{-8, 8}) cellCentres.add(origin.method_10069(sx, -5, sz));
        }
        for (class_2338 cellCenter : cellCentres) {
            for (int x = -3; x <= 3; x++) {
                for (int y = -3; y <= 3; y++) {
                    for (int z = -3; z <= 3; z++) {
                        // This keeps a rough sphere of squared radius 10, reaching three blocks
                        // out along each axis. Its middle layer (y == 0) turns to hull wherever
                        // the squared distance is 7 or more, which forms the equator band.
                        if (x * x + y * y + z * z > 10) continue;
                        level.method_8652(p.method_25504(cellCenter, x, y, z),
                                (y != 0 || x * x + y * y + z * z < 7)
                                        ? JupiterBlocks.BUOYANCY_CELL.method_9564() : hull, 2);
                    }
                }
            }
        }

        // Centre: the pedestal on top of the deck.
        level.method_8652(origin.method_10084(), JupiterBlocks.STORMHEART_PEDESTAL.method_9564().method_11657(StormheartPedestalBlock.FACING, class_2350.field_11035), 2);

        // Three relay plinths with grounder shelters between them.
        double startAngle = random.method_43058() * Math.PI * 2.0;
        for (int i = 0; i < 3; i++) {
            // The three relays are spaced 120° apart from a random start angle, nine blocks out,
            // with each coordinate rounded to a whole block.
            double angle = startAngle + i * Math.PI * 2.0 / 3.0;
            int rx = (int) Math.round(Math.cos(angle) * RELAY_DISTANCE);
            int rz = (int) Math.round(Math.sin(angle) * RELAY_DISTANCE);
            level.method_8652(p.method_25504(origin, rx, 1, rz), armour, 2);
            // The relay faces the direction nearest to the vector back to the origin; at angle 0
            // that gives rx = 9, rz = 0, so it faces along -x toward the pedestal.
            level.method_8652(p.method_25504(origin, rx, 2, rz), JupiterBlocks.STORM_RELAY.method_9564().method_11657(StormRelayBlock.FACING, class_2350.method_10147(-rx, 0.0F, -rz)), 2);
            // Each grounder sits 60° past its relay and six blocks out, halfway between two
            // relays; at angle 0 it lands at (3, 5).
            double gAngle = angle + Math.PI / 3.0;
            int gx = (int) Math.round(Math.cos(gAngle) * GROUNDER_DISTANCE);
            int gz = (int) Math.round(Math.sin(gAngle) * GROUNDER_DISTANCE);
            level.method_8652(p.method_25504(origin, gx, 1, gz), JupiterBlocks.LIGHTNING_GROUNDER.method_9564(), 2);
        }

        // The dock.
        for (int z = RADIUS; z <= RADIUS + 2; z++) {
            for (int x = -1; x <= 1; x++) level.method_8652(origin.method_10069(x, 0, z), grate, 2);
        }
        level.method_8652(origin.method_10069(0, 1, RADIUS - 2), JupiterBlocks.VEHICLE_DOCK.method_9564(), 2);
        // Two posts flank the walkway at the rim, each an armoured block with a second block on
        // top.
        for (int x : new int[]{-2, 2}) {
            level.method_8652(origin.method_10069(x, 1, RADIUS), JupiterBlocks.REINFORCED_AEROSTAT_HULL.method_9564(), 2);
            level.method_8652(origin.method_10069(x, 2, RADIUS), class_2246.field_16541.method_9564(), 2);
        }

        class_2338 chest = origin.method_10069(0, 1, -3);
        level.method_8652(chest, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, class_2350.field_11035), 2);
        // The loot table and seed are applied only if the placed block has a chest block entity of
        // the expected type.
        if (level.method_8321(chest) instanceof class_2595 c) {
            c.method_54867(GCLootTables.JUPITER_STORMHEART_CITADEL, random.method_43055());
        }
        return true;
    }
}

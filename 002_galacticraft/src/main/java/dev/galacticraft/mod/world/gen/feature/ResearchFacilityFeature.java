package dev.galacticraft.mod.world.gen.feature;

import dev.galacticraft.mod.content.GCEntityTypes;
import dev.galacticraft.mod.content.GCLootTables;
import dev.galacticraft.mod.content.block.jupiter.JupiterBlocks;
import dev.galacticraft.mod.content.entity.jupiter.SalvageDroneEntity;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_3749;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * A floating research facility: a central two-storey hull joined by corridors
 * to an intact room at one end and a breached room at the other, with
 * balloons overhead, loot chests, guarding salvage drones and anchor chains
 * hanging below.
 */
public class ResearchFacilityFeature extends class_3031<class_3111> {
    /**
     * Matches the end rooms' reach of u ±14. HALF_WIDTH matches the rooms' half width of 4.
     */
    public static final int HALF_LENGTH = 14;
    public static final int HALF_WIDTH = 4;

    public ResearchFacilityFeature() {
        super(class_3111.field_24893);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        // Samples x/z -14..14 and y -7..17. Balloon tops reach y 17 and anchor weights reach y -6.
        if (!JupiterWreckFeature.clear(context.method_33652(), context.method_33655(), HALF_LENGTH, -7, 17)) return false;
        class_5819 random = context.method_33654();
        JupiterWreckFeature.Frame frame = new JupiterWreckFeature.Frame(context.method_33652(), context.method_33655(),
                random.method_43056() ? class_2350.field_11034 : class_2350.field_11035);
        class_2680 reinforced = JupiterBlocks.REINFORCED_AEROSTAT_HULL.method_9564();
        class_2680 hull = JupiterBlocks.AEROSTAT_HULL.method_9564();
        class_2680 glass = JupiterBlocks.PRESSURE_GLASS.method_9564();
        class_2680 grating = JupiterBlocks.AEROSTAT_GRATING.method_9564();
        class_2680 chain = class_2246.field_23985.method_9564();
        class_2680 air = class_2246.field_10124.method_9564();

        // central hull: two storeys split by a grated deck, stair up to a hatch, corridors to either end
        room(frame, -4, 4, 4, 0, 10, reinforced, hull, glass, random, 0f);
        for (int u = -3; u <= 3; u++) for (int v = -3; v <= 3; v++) frame.set(u, 5, v, grating);
        // Stairs climb from u -3 at y 1 to u 0 at y 4. The deck above them is cleared so the
        // flight opens beside the hatch at u 1.
        for (int i = 0; i < 4; i++) {
            frame.set(-3 + i, 1 + i, 0, JupiterBlocks.REINFORCED_AEROSTAT_HULL_STAIRS.method_9564()
                    .method_11657(class_2510.field_11571, frame.turn(class_2350.field_11034)));
            frame.set(-3 + i, 5, 0, air);
        }
        frame.set(1, 5, 0, JupiterBlocks.SEALED_HATCH.method_9564());
        for (int side : new int[]{-1, 1}) {
            for (int step = 5; step <= 7; step++) {
                int u = side * step;
                for (int v = -2; v <= 2; v++) {
                    frame.set(u, 0, v, Math.abs(v) == 2 ? hull : grating);
                    frame.set(u, 4, v, hull);
                    for (int y = 1; y <= 3; y++)
                        frame.set(u, y, v, Math.abs(v) == 2 ? (y == 2 ? glass : hull) : air);
                }
            }
            // Doorways go through the central hull walls (u = ±4) and the end room walls (u = ±8).
            for (int v = -1; v <= 1; v++) for (int y = 1; y <= 3; y++) {
                frame.set(side * 4, y, v, air); // doorways through the central hull and end room walls
                frame.set(side * 8, y, v, air);
            }
        }

        // end rooms: one intact, one breached
        room(frame, 8, 14, 4, 0, 6, reinforced, hull, glass, random, 0f);
        // A breach of 0.35 drops each wall block at 35% and each floor block at 14%.
        room(frame, -14, -8, 4, 0, 6, hull, hull, glass, random, 0.35f);
        // The end rooms are built after the corridors and refill their u = ±8 walls, so those
        // doorways are cut again here.
        for (int v = -1; v <= 1; v++) for (int y = 1; y <= 3; y++) { frame.set(8, y, v, air); frame.set(-8, y, v, air); }

        class_2680 lantern = class_2246.field_16541.method_9564().method_11657(class_3749.field_16545, true);
        frame.set(0, 9, 0, lantern);
        frame.set(0, 4, 2, lantern);
        frame.set(11, 5, 0, lantern);
        frame.set(-11, 5, 0, lantern);
        // loot chests in the central hull and both end rooms
        frame.chest(-3, 1, 3, class_2350.field_11039, GCLootTables.JUPITER_RESEARCH_FACILITY, random);
        frame.chest(3, 6, -3, class_2350.field_11039, GCLootTables.JUPITER_RESEARCH_FACILITY, random);
        frame.chest(12, 1, 3, class_2350.field_11039, GCLootTables.JUPITER_RESEARCH_FACILITY, random);
        frame.chest(-12, 1, -3, class_2350.field_11034, GCLootTables.JUPITER_RESEARCH_FACILITY, random);

        // main balloon over the central hull
        JupiterWreckFeature.envelope(frame, 0, 14, 0, 5.6, 2.6, 3.6, 0f, random);
        for (int u : new int[]{-3, 3}) for (int v : new int[]{-2, 2}) {
            for (int y = 11; y <= 12; y++) frame.set(u, y, v, chain);
        }
        // a smaller balloon over each end room
        for (int side : new int[]{-1, 1}) {
            // Small balloons are centred at (±11, 9, 0) and their bounding box spans y 7..11.
            JupiterWreckFeature.envelope(frame, side * 11, 9, 0, 3.4, 1.6, 2.4, 0f, random);
            // Runs once. The chains at y 7 lie outside the ellipsoid, between the end room roof at
            // 6 and the balloon.
            for (int y = 7; y <= 7; y++) {
                frame.set(side * 9, y, 0, chain);
                frame.set(side * 13, y, 0, chain);
            }
        }

        // salvage drones guarding the central hull and both end rooms
        for (int[] post : new int[][]{{0, 1, 2}, {11, 1, 0}, {-11, 1, 0}}) {
            // Creation may return null, and that post then gets no drone.
            SalvageDroneEntity drone = GCEntityTypes.SALVAGE_DRONE.method_5883(context.method_33652().method_8410());
            if (drone != null) {
                class_2338 at = frame.at(post[0], post[1], post[2]);
                // Centred on the block, with a random yaw and level pitch.
                drone.method_5808(at.method_10263() + 0.5, at.method_10264(), at.method_10260() + 0.5, random.method_43057() * 360f, 0f);
                drone.guard(at);
                context.method_33652().method_8649(drone);
            }
        }
        // anchor chains of uneven length hanging below, each ending in a weight
        for (int u : new int[]{-3, 3}) for (int v : new int[]{-3, 3}) {
            // Length is 3..5, so the weight lands at y -4 to -6.
            int length = 3 + random.method_43048(3);
            for (int y = -1; y >= -length; y--) frame.set(u, y, v, chain);
            frame.set(u, -length - 1, v, reinforced);
        }
        return true;
    }

    /** Builds one box room with windows mid-wall; breach knocks random holes into floor and walls. */
    private static void room(JupiterWreckFeature.Frame frame, int u0, int u1, int halfWidth, int floor, int roof,
            class_2680 shell, class_2680 walls, class_2680 glass, class_5819 random, float breach) {
        for (int u = u0; u <= u1; u++) for (int v = -halfWidth; v <= halfWidth; v++) {
            boolean edge = u == u0 || u == u1 || Math.abs(v) == halfWidth;
            boolean corner = (u == u0 || u == u1) && Math.abs(v) == halfWidth;
            // A floor block is skipped at breach * 0.4, for example 14% for 0.35. The roof is
            // always placed.
            if (random.method_43057() >= breach * 0.4f) frame.set(u, floor, v, edge ? shell : walls);
            frame.set(u, roof, v, edge ? shell : walls);
            for (int y = floor + 1; y < roof; y++) {
                // Interior columns are carved to air between floor and roof, clearing whatever was
                // there.
                if (!edge) { frame.set(u, y, v, class_2246.field_10124.method_9564()); continue; }
                if (random.method_43057() < breach) continue;
                // Windows go on the long walls only, at 2 and 3 above the floor in every five (2,
                // 3, 7, 8), within two of the middle u. (u0 + u1) / 2 is -11 for -14..-8.
                boolean window = Math.abs(v) == halfWidth && (y - floor) % 5 >= 2 && (y - floor) % 5 <= 3
                        && Math.abs(u - (u0 + u1) / 2) <= 2;
                // Corner posts take the shell block, and other wall blocks take the walls block.
                frame.set(u, y, v, window ? glass : corner ? shell : walls);
            }
        }
    }
}

package dev.galacticraft.mod.content.block.entity.machine;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2263;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2382;
import net.minecraft.class_2680;
import net.minecraft.class_3486;
import net.minecraft.class_3610;

/**
 * World queries behind the Water Pump: which blocks count as pumpable water
 * and which sources are reachable from the intake.
 */
public final class WaterPumpLogic {
    // The area a scan may cover, measured from the intake.
    public static final int HORIZONTAL_RADIUS = 24;
    public static final int MAX_DEPTH = 48;
    public static final int MAX_SCANNED = 4096;

    private WaterPumpLogic() {
    }

    public static boolean isWater(class_1937 level, class_2338 pos) {
        return level.method_8316(pos).method_15767(class_3486.field_15517);
    }

    /**
     * Only water source blocks that can be picked up count as pumpable.
     */
    public static boolean isPumpable(class_1937 level, class_2338 pos) {
        class_3610 fluid = level.method_8316(pos);
        return fluid.method_15767(class_3486.field_15517)
                && fluid.method_15771()
                && level.method_8320(pos).method_26204() instanceof class_2263;
    }

    /**
     * Flood-fills connected water from the intake, never above it and within
     * {@link #MAX_DEPTH} below and {@link #HORIZONTAL_RADIUS} sideways, and
     * returns the pumpable sources found. They are ordered top layer first,
     * and within one layer from the farthest block inward.
     */
    public static List<class_2338> scan(class_1937 level, class_2338 intake) {
        // If the intake is not water, the result is empty and nothing else is examined.
        if (!isWater(level, intake)) {
            return List.of();
        }

        List<class_2338> sources = new ArrayList<>();
        Set<class_2338> visited = new HashSet<>();
        ArrayDeque<class_2338> queue = new ArrayDeque<>();
        visited.add(intake);
        queue.add(intake);

        // Dry neighbours are also added to visited, so they count toward MAX_SCANNED as well.
        while (!queue.isEmpty() && visited.size() < MAX_SCANNED) {
            class_2338 pos = queue.poll();

            // Flowing water is crossed to reach more blocks, but only pumpable sources are
            // collected.
            if (isPumpable(level, pos)) {
                sources.add(pos);
            }

            for (class_2350 direction : class_2350.values()) {
                class_2338 next = pos.method_10093(direction);

                // Blocks above the intake are never entered, and the loaded check comes before
                // visited.add. A position skipped while unloaded is not marked, so it can still be
                // reached from another neighbour.
                if (next.method_10264() <= intake.method_10264() && intake.method_10264() - next.method_10264() <= MAX_DEPTH
                        && Math.abs(next.method_10263() - intake.method_10263()) <= HORIZONTAL_RADIUS
                        && Math.abs(next.method_10260() - intake.method_10260()) <= HORIZONTAL_RADIUS
                        && level.method_8477(next)
                        && visited.add(next)
                        && isWater(level, next)) {
                    queue.add(next);
                }
            }
        }

        // The highest y comes first. Within a layer, the largest squared distance from the intake
        // comes first, so a block 5 away is drained before one 2 away.
        sources.sort(Comparator
                .<class_2338>comparingInt(class_2382::method_10264).reversed()
                .thenComparing(Comparator.<class_2338>comparingDouble(pos -> pos.method_10262(intake)).reversed()));

        return sources;
    }

    /**
     * A source with at least two horizontal source neighbours and either a
     * solid block or a source below would refill itself, as long as the
     * source conversion game rule is on.
     */
    public static boolean isInfinite(class_1937 level, class_2338 pos) {
        // With the game rule off, no source counts as infinite.
        if (!level.method_8450().method_8355(class_1928.field_40884)) {
            return false;
        }

        int neighbours = 0;

        // Only the four horizontal neighbours are counted. Flowing water does not count.
        for (class_2350 direction : class_2350.class_2353.field_11062) {
            class_3610 fluid = level.method_8316(pos.method_10093(direction));
            if (fluid.method_15767(class_3486.field_15517) && fluid.method_15771()) {
                neighbours++;
            }
        }

        if (neighbours < 2) {
            return false;
        }

        class_2338 below = pos.method_10074();
        class_3610 belowFluid = level.method_8316(below);

        return level.method_8320(below).method_51367()
                || (belowFluid.method_15767(class_3486.field_15517) && belowFluid.method_15771());
    }

    /**
     * Picks up the fluid at the position through its block and reports
     * whether anything was picked up.
     */
    public static boolean drain(class_1937 level, class_2338 pos) {
        class_2680 state = level.method_8320(pos);

        if (state.method_26204() instanceof class_2263 pickup) {
            // Only whether the returned stack is non-empty matters here. The pump adds its own
            // bucket to the tank.
            return !pickup.method_9700(null, level, pos, state).method_7960();
        }

        return false;
    }
}

package dev.galacticraft.mod.world.dimension.jupiter;

import dev.galacticraft.api.universe.celestialbody.CelestialBodyTags;
import dev.galacticraft.mod.content.block.jupiter.machine.LightningGrounderBlockEntity;
import dev.galacticraft.mod.world.gen.JupiterWorldgen;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_5321;

/**
 * Jupiter lightning. Once per second every non-spectator player gets a chance, growing with storm
 * activity, of a strike at a random spot nearby. A registered grounder within range absorbs the bolt,
 * which then strikes harmlessly above the grounder; otherwise it lands at the chosen spot.
 */
public final class JupiterStorms {
    /** Max sensed distance from a grounder, in blocks. */
    public static final int GROUNDER_RADIUS = 16;
    /**
     * Positions per dimension key; entries that no longer hold a grounder are pruned lazily by
     * nearestGrounder.
     */
    private static final Map<class_5321<class_1937>, Set<class_2338>> GROUNDERS = new HashMap<>();

    private JupiterStorms() {}

    /**
     * [0,1] storm strength at {@code pos}: zero high up, growing with descent, and varying in bands
     * along the Z axis.
     */
    public static float activity(class_1937 level, class_2338 pos) {
        if (!CelestialBodyTags.is(level, CelestialBodyTags.GAS_GIANT)) return 0f;
        // Depth is 0 at y 144 and above, and 1 at y 48 and below; for example, y 96 gives 0.5.
        float depth = (float) class_3532.method_15350((144 - pos.method_10264()) / 96.0, 0.0, 1.0);
        // The belt repeats every 2048 blocks along Z, so the value stays between 0.4 and 1.0 times
        // the depth.
        float belt = (float) (0.5 + 0.5 * Math.cos(pos.method_10260() * Math.PI / 1024.0));
        float value = depth * (0.4f + 0.6f * belt);
        if (depth <= 0f) return 0f;
        // Storms are stronger in the Red Vortex and nearly absent in the calm eye.
        var biome = level.method_23753(pos);
        // For example, a value of 0.5 in the Red Vortex becomes 1.0; the result is capped at 1.
        if (biome.method_40225(JupiterWorldgen.RED_VORTEX)) return Math.min(1f, value * 1.6f + 0.2f);
        if (biome.method_40225(JupiterWorldgen.CALM_EYE)) return value * 0.15f;
        return value;
    }

    public static void addGrounder(class_3218 level, class_2338 pos) {
        // The copy keeps a caller's later changes to pos from moving the set entry.
        GROUNDERS.computeIfAbsent(level.method_27983(), k -> new HashSet<>()).add(pos.method_10062());
    }

    public static void removeGrounder(class_1937 level, class_2338 pos) {
        Set<class_2338> set = GROUNDERS.get(level.method_27983());
        if (set != null) set.remove(pos);
    }

    public static void tick(class_3218 level) {
        // Game time gates this to one pass per second for the whole level.
        if (level.method_8510() % 20 != 0 || !CelestialBodyTags.is(level, CelestialBodyTags.GAS_GIANT)) return;
        for (class_3222 player : level.method_18456()) {
            if (player.method_7325()) continue;
            float strength = activity(level, player.method_24515());
            // Zero strength never strikes. Otherwise the chance per second is 2% plus up to 13%,
            // so strength 1 gives 15%.
            if (strength <= 0f || level.field_9229.method_43057() >= 0.02f + 0.13f * strength) continue;
            // The offset is -24..24 on X and Z and -8..8 vertically.
            strike(level, player.method_19538().method_1031(level.field_9229.method_43048(49) - 24,
                    level.field_9229.method_43048(17) - 8, level.field_9229.method_43048(49) - 24));
        }
    }

    /** Strike at or near {@code target}; returns the grounder that absorbed it, or {@code null}. */
    public static LightningGrounderBlockEntity strike(class_3218 level, class_243 target) {
        LightningGrounderBlockEntity grounder = nearestGrounder(level, class_2338.method_49638(target));
        class_1538 bolt = class_1299.field_6112.method_5883(level);
        // The grounder is notified even if no bolt entity could be created.
        if (grounder != null) grounder.ground();
        if (bolt == null) return grounder;
        if (grounder != null) {
            class_2338 pos = grounder.method_11016();
            bolt.method_24203(pos.method_10263() + 0.5, pos.method_10264() + 1.8, pos.method_10260() + 0.5);
            bolt.method_29498(true);
        } else {
            bolt.method_29495(target);
        }
        level.method_8649(bolt);
        return grounder;
    }

    private static LightningGrounderBlockEntity nearestGrounder(class_3218 level, class_2338 pos) {
        Set<class_2338> set = GROUNDERS.get(level.method_27983());
        if (set == null) return null;
        LightningGrounderBlockEntity best = null;
        // Squared distances are used: a radius of 16 allows up to 256, inclusive. On equal
        // distances, the later entry in iteration order wins.
        double bestDistance = GROUNDER_RADIUS * GROUNDER_RADIUS;
        for (Iterator<class_2338> iterator = set.iterator(); iterator.hasNext();) {
            class_2338 candidate = iterator.next();
            // Failing entries are removed from the registry while it is scanned.
            if (!level.method_8477(candidate) || !(level.method_8321(candidate) instanceof LightningGrounderBlockEntity grounder)) {
                iterator.remove();
                continue;
            }
            double d = candidate.method_10262(pos);
            if (d <= bestDistance) { bestDistance = d; best = grounder; }
        }
        return best;
    }
}

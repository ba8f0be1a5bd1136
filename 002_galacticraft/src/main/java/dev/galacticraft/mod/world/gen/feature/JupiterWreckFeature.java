package dev.galacticraft.mod.world.gen.feature;

import dev.galacticraft.mod.content.GCLootTables;
import dev.galacticraft.mod.content.block.jupiter.JupiterBlocks;

import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_52;
import net.minecraft.class_5281;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * The two kinds of aerostat wreck on the cloud deck: the survey wreck is a
 * small gondola under a torn balloon, the storm harvester is a round deck
 * around a lightning grounder mast. Orientation is random and each wreck
 * holds a chest filled from its Jupiter loot table.
 */
public class JupiterWreckFeature extends class_3031<class_3111> {
    public enum Kind { SURVEY_WRECK, STORM_HARVESTER }

    private final Kind kind;

    public JupiterWreckFeature(Kind kind) {
        super(class_3111.field_24893);
        this.kind = kind;
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();
        // The sampled box is x/z -7..7 and y -6..8 around origin. One non-air sample aborts before
        // any block is placed.
        if (!clear(level, origin, 7, -6, 9)) return false;
        // Forward is only east or south. Because v is forward turned clockwise, it then points
        // south or west.
        Frame frame = new Frame(level, origin, random.method_43056() ? class_2350.field_11034 : class_2350.field_11035);
        if (this.kind == Kind.SURVEY_WRECK) surveyWreck(frame, random);
        else stormHarvester(frame, random);
        return true;
    }

    // gondola: +/-4 long, +/-2 wide, balloon overhead
    private static void surveyWreck(Frame frame, class_5819 random) {
        class_2680 hull = JupiterBlocks.AEROSTAT_HULL.method_9564();
        class_2680 grating = JupiterBlocks.AEROSTAT_GRATING.method_9564();
        class_2680 glass = JupiterBlocks.PRESSURE_GLASS.method_9564();
        for (int u = -4; u <= 4; u++) for (int v = -2; v <= 2; v++) {
            // deck plates with a hull keel underneath
            frame.set(u, 0, v, grating);
            if (Math.abs(v) <= 1 && Math.abs(u) <= 3) frame.set(u, -1, v, hull);
            // walls, randomly breached
            boolean wall = Math.abs(v) == 2 || u == -4;
            for (int y = 1; y <= 2; y++) {
                if (wall && random.method_43057() > 0.2f)
                    frame.set(u, y, v, y == 2 && Math.abs(v) == 2 && (u & 1) != 0 ? glass : hull);
            }
            if (u < 3 && Math.abs(v) <= 1 && random.method_43057() > 0.25f)
                frame.set(u, 3, v, hull); // half a roof
        }
        // the torn balloon
        envelope(frame, 0, 7, 0, 5.2, 1.8, 2.6, 0.12f, random);
        // rigging chains up to the balloon
        for (int u : new int[]{-3, 3}) for (int v : new int[]{-1, 1})
            for (int y = 4; y <= 5; y++)
                frame.set(u, y, v, class_2246.field_23985.method_9564());
        frame.chest(-3, 1, 1, class_2350.field_11035, GCLootTables.JUPITER_SURVEY_WRECK, random);
        // Placed after the deck so it replaces the centre grating.
        frame.set(0, 0, 0, JupiterBlocks.SEALED_HATCH.method_9564());
    }

    // round deck of radius 5, grounder mast, buoyancy cells below to either side
    private static void stormHarvester(Frame frame, class_5819 random) {
        class_2680 hull = JupiterBlocks.AEROSTAT_HULL.method_9564();
        class_2680 core = JupiterBlocks.REINFORCED_AEROSTAT_HULL.method_9564();
        class_2680 grating = JupiterBlocks.AEROSTAT_GRATING.method_9564();
        class_2680 charged = JupiterBlocks.CHARGED_CONDENSATE_CLUSTER.method_9564();
        // ring deck: hull rim, grating inside
        for (int u = -5; u <= 5; u++) for (int v = -5; v <= 5; v++) {
            double r = Math.sqrt(u * u + v * v);
            if (r > 5.5) continue;
            // Rim band is 4.5 < r <= 5.5. For example, (5,0) and (4,3) both give r = 5, while
            // (3,3) gives 4.24 and is interior.
            if (r > 4.5) {
                frame.set(u, 0, v, hull);
                if (random.method_43057() < 0.18f) frame.set(u, 1, v, charged);
            }
            else if (random.method_43057() > 0.15f) frame.set(u, 0, v, grating); // catwalk holes
        }
        // reinforced core
        for (int y = -3; y <= 2; y++) for (int u = -1; u <= 1; u++) for (int v = -1; v <= 1; v++)
            frame.set(u, y, v, core);
        // the grounder mast
        frame.set(0, 3, 0, JupiterBlocks.LIGHTNING_GROUNDER.method_9564());
        for (int y = 4; y <= 6; y++) frame.set(0, y, 0, class_2246.field_10576.method_9564());
        frame.set(0, 7, 0, class_2246.field_27171.method_9564());
        // buoyancy cells below the deck, one stack per side
        for (int side : new int[]{-1, 1}) {
            // Each stack is centred on v = ±4, five long and three wide, minus its four corners.
            // That gives 11 cells per layer over three layers.
            for (int u = -2; u <= 2; u++) for (int v = -1; v <= 1; v++)
                for (int y = -5; y <= -3; y++)
                    if (Math.abs(u) != 2 || Math.abs(v) != 1)
                        frame.set(u, y, side * 4 + v, JupiterBlocks.BUOYANCY_CELL.method_9564());
            // charged clusters hanging under each stack
            for (int u = -2; u <= 2; u++)
                if (random.method_43057() < 0.4f)
                    frame.set(u, -6, side * 4, charged.method_11657(JupiterBlocks.Cluster.HANGING, true));
            // hull struts between the core and the stacks
            frame.set(0, -2, side * 2, hull);
            // Struts at v = ±2 and ±3 join the core's edge at v = ±1 to the stack's inner row.
            frame.set(0, -2, side * 3, hull);
        }
        frame.chest(2, 1, 0, class_2350.field_11039, GCLootTables.JUPITER_STORM_HARVESTER, random);
    }

    /**
     * Fills an ellipsoid balloon of buoyancy cells with a hull strap around its
     * middle; cells in the outer shell are torn away at the given chance.
     */
    static void envelope(Frame frame, double cu, double cy, double cv, double ru, double ry, double rv, float tear,
            class_5819 random) {
        class_2680 cell = JupiterBlocks.BUOYANCY_CELL.method_9564();
        class_2680 strap = JupiterBlocks.AEROSTAT_HULL.method_9564();
        // Bounding box of the ellipsoid. For example, the survey balloon spans u -6..6, y 5..9 and
        // v -3..3.
        for (int u = (int) Math.floor(cu - ru); u <= (int) Math.ceil(cu + ru); u++)
            for (int v = (int) Math.floor(cv - rv); v <= (int) Math.ceil(cv + rv); v++)
                for (int y = (int) Math.floor(cy - ry); y <= (int) Math.ceil(cy + ry); y++) {
                    double du = (u - cu) / ru, dy = (y - cy) / ry, dv = (v - cv) / rv;
                    double d = du * du + dy * dy + dv * dv;
                    // d is the normalised ellipsoid distance, where 1.0 is the surface.
                    if (d > 1.0) continue;
                    // Only the shell beyond 0.45 can tear, and a tear of 0 leaves the balloon
                    // whole.
                    if (d > 0.45 && random.method_43057() < tear) continue;
                    // With an integer cy only the layer y == cy qualifies, and only its outer
                    // ring. A cy ending in .5 gets no strap.
                    boolean equator = Math.abs(y - cy) < 0.5 && du * du + dv * dv > 0.55;
                    frame.set(u, y, v, equator ? strap : cell);
                }
    }

    /** Frame-relative stamping: u along the hull's long axis, v athwartships. */
    record Frame(class_5281 level, class_2338 origin, class_2350 forward) {
        class_2338 at(int u, int y, int v) {
            // side is forward turned clockwise. For example, forward south gives side west, so
            // at(2, 0, 1) is origin + (-1, 0, 2).
            class_2350 side = this.forward.method_10170();
            return this.origin.method_10069(
                    this.forward.method_10148() * u + side.method_10148() * v, y,
                    this.forward.method_10165() * u + side.method_10165() * v);
        }

        /**
         * Maps a direction given as if forward were east. Forward must be horizontal, or the loop
         * never reaches it. For example, with forward south, west becomes north.
         */
        class_2350 turn(class_2350 local) {
            class_2350 result = local;
            for (class_2350 d = class_2350.field_11034; d != this.forward; d = d.method_10170())
                result = result.method_10170();
            return result;
        }

        void set(int u, int y, int v, class_2680 state) {
            this.level.method_8652(this.at(u, y, v), state, 2);
        }

        void chest(int u, int y, int v, class_2350 facing, class_5321<class_52> loot, class_5819 random) {
            class_2338 at = this.at(u, y, v);
            this.level.method_8652(at, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, this.turn(facing)), 2);
            // Loot is attached only if a chest block entity exists there. Its seed is drawn from
            // the generator's random.
            if (this.level.method_8321(at) instanceof class_2595 chest)
                chest.method_54867(loot, random.method_43055());
        }
    }

    /** Checks that every second block in the footprint is air. */
    static boolean clear(class_5281 level, class_2338 origin, int radius, int down, int up) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int x = -radius; x <= radius; x += 2) for (int z = -radius; z <= radius; z += 2)
            for (int y = down; y <= up; y += 2)
                if (!level.method_22347(pos.method_25504(origin, x, y, z))) return false;
        return true;
    }
}

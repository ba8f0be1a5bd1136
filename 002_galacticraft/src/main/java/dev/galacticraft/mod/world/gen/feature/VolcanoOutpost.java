package dev.galacticraft.mod.world.gen.feature;

import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.GCLootTables;
import dev.galacticraft.mod.world.gen.volcano.VolcanoSite;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_2902;
import net.minecraft.class_3749;
import net.minecraft.class_5281;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

/**
 * The outpost built beside a volcano site: a steel deck on a plinth, a habitat pod with loot
 * chests, a fumarole capped by a geothermal generator, a mast, a lava bomb crater and a cooled
 * lava tongue.
 */
public final class VolcanoOutpost {
    private VolcanoOutpost() {}

    /** World-space build column for this site, or {@code null} if the site has no outpost. */
    public static @Nullable class_2338 origin(VolcanoSite site) {
        // A NaN outpostX alone marks a site with no outpost; outpostZ is not checked.
        if (Double.isNaN(site.outpostX)) return null;
        return class_2338.method_49637(site.outpostX, 0, site.outpostZ);
    }

    /** Builds the outpost at {@code column}, oriented toward the crater. */
    public static void build(class_5281 level, VolcanoSite site, class_2338 column, class_5819 random) {
        int ground = level.method_8624(class_2902.class_2903.field_13195, column.method_10263(), column.method_10260());
        class_2338 origin = new class_2338(column.method_10263(), ground, column.method_10260());
        // Offset from the build column to the crater centre. Only its dominant axis and sign
        // matter, because it just picks the frame's facing.
        double dx = site.cx - origin.method_10263(), dz = site.cz - origin.method_10260();
        class_2350 toCrater = facing(dx, dz);
        JupiterWreckFeature.Frame f = new JupiterWreckFeature.Frame(level, origin, toCrater);

        class_2680 deck = GCBlocks.STEEL_DECORATION.block().method_9564();
        class_2680 plinth = GCBlocks.DARK_DECORATION.block().method_9564();
        class_2680 wall = GCBlocks.TIN_DECORATION.block().method_9564();
        class_2680 trim = GCBlocks.DARK_DECORATION.detailedBlock().method_9564();
        class_2680 glass = GCBlocks.VACUUM_GLASS.method_9564();
        class_2680 roof = GCBlocks.STEEL_DECORATION.slab().method_9564()
                .method_11657(class_2482.field_11501, class_2771.field_12681);

        // The deck clears a 19-by-15, seven-high envelope, so it must come first. Everything after
        // it writes into that cleared space.
        buildDeck(level, f, deck, plinth, class_2246.field_10124.method_9564());
        buildHabitat(f, wall, trim, glass, roof, class_2246.field_10124.method_9564(), random);

        // Placed after the deck, so the fumarole replaces the deck plate at that spot and the
        // generator sits directly on it.
        f.set(4, 0, -2, GCBlocks.FUMAROLE.method_9564());
        f.set(4, 1, -2, GCBlocks.GEOTHERMAL_GENERATOR.method_9564());
        buildMast(f);
        buildBombCrater(f, class_2246.field_10124.method_9564());
        // The tongue goes last because it overwrites the habitat's west wall and floor cells and
        // cuts openings in its roof.
        buildLavaTongue(f, class_2246.field_10124.method_9564());
    }

    /** The horizontal direction that points most nearly along the given offset. */
    private static class_2350 facing(double dx, double dz) {
        // Ties, including a zero offset, fall to the z branch. There a zero dz gives the second z
        // direction.
        return Math.abs(dx) > Math.abs(dz)
                ? (dx > 0 ? class_2350.field_11034 : class_2350.field_11039)
                : (dz > 0 ? class_2350.field_11035 : class_2350.field_11043);
    }

    /** A 19-by-15 deck plate with a clearance envelope and a plinth carried down to the ground. */
    private static void buildDeck(class_5281 level, JupiterWreckFeature.Frame f, class_2680 deck, class_2680 plinth, class_2680 air) {
        for (int u = -9; u <= 9; u++) {
            for (int v = -7; v <= 7; v++) {
                for (int y = 1; y <= 7; y++) f.set(u, y, v, air);
                f.set(u, 0, v, deckBlock(u, v, deck));
                // The plinth starts one block below the deck plate, at u, v.
                fillPlinth(level, f.at(u, -1, v).method_25503(), plinth);
            }
        }
    }

    /** Deck plating, with an accent block every fourth block along the outer ring. */
    private static class_2680 deckBlock(int u, int v, class_2680 deck) {
        boolean edge = Math.abs(u) == 9 || Math.abs(v) == 7;
        // Java's % can be negative, but it is zero exactly on multiples of four. So (9, 7) gives
        // 16 and an accent, while (9, 6) gives 15 and plating.
        return ((u + v) % 4 == 0 && edge) ? class_2246.field_10542.method_9564() : deck;
    }

    /** Carries the plinth down, at most 24 blocks, until it meets solid ground. */
    private static void fillPlinth(class_5281 level, class_2338.class_2339 pos, class_2680 plinth) {
        // After 24 blocks the plinth stops even if nothing solid was reached, so over a deep drop
        // it ends in the air.
        for (int i = 0; i < 24 && !level.method_8320(pos).method_51367(); i++) {
            level.method_8652(pos, plinth, 2);
            pos.method_10100(0, -1, 0);
        }
    }

    /** The 9-by-9 habitat pod: trimmed corners and top band, window rows, slab roof. */
    private static void buildHabitat(JupiterWreckFeature.Frame f, class_2680 wall, class_2680 trim, class_2680 glass,
                                     class_2680 roof, class_2680 air, class_5819 random) {
        for (int u = -7; u <= 1; u++) {
            for (int v = -4; v <= 4; v++) buildHabitatColumn(f, u, v, wall, trim, glass, roof);
        }
        // Cut after the shell, so these two cells override wall blocks. On the u edges the window
        // rule only matches |v| == 2, so v == 0 would otherwise be wall.
        f.set(1, 1, 0, air);                       // the door
        f.set(1, 2, 0, air);
        f.set(-3, 4, 0, class_2246.field_16541.method_9564().method_11657(class_3749.field_16545, true));

        f.chest(-6, 1, -3, class_2350.field_11034, GCLootTables.VENUS_VOLCANO_OUTPOST, random);
        f.chest(-6, 1, 3, class_2350.field_11034, GCLootTables.VENUS_VOLCANO_OUTPOST, random);
        f.set(-6, 1, 0, class_2246.field_16336.method_9564());
        f.set(-2, 1, -3, class_2246.field_16328.method_9564());
    }

    /** One floor-to-roof segment of the habitat shell. */
    private static void buildHabitatColumn(JupiterWreckFeature.Frame f, int u, int v,
                                           class_2680 wall, class_2680 trim, class_2680 glass, class_2680 roof) {
        boolean edgeU = u == -7 || u == 1;
        boolean edgeV = Math.abs(v) == 4;
        for (int y = 1; y <= 4; y++) {
            // Only shell cells are written. Interior cells keep the air left by the deck's
            // clearance.
            if (edgeU || edgeV) f.set(u, y, v, habitatWallBlock(u, v, y, edgeU, edgeV, wall, trim, glass));
        }
        f.set(u, 5, v, edgeU || edgeV ? trim : roof);
    }

    private static class_2680 habitatWallBlock(int u, int v, int y, boolean edgeU, boolean edgeV,
                                               class_2680 wall, class_2680 trim, class_2680 glass) {
        boolean corner = edgeU && edgeV;
        boolean window = isWindow(u, v, y, corner, edgeV);
        // Corners and the top band at y == 4 are always trim, even where the window rule matches.
        return (corner || y == 4) ? trim : (window ? glass : wall);
    }

    /** The window band at heights 2 and 3: every other block along the v edges, two panes on the u edges. */
    private static boolean isWindow(int u, int v, int y, boolean corner, boolean edgeV) {
        // floorMod is needed because u is negative here; -5 % 2 is -1 in Java. On the v edges this
        // gives panes at u = -5, -3 and -1, since the corners -7 and 1 are excluded.
        return !corner && (y == 2 || y == 3)
                && (edgeV ? Math.floorMod(u, 2) == 1 : Math.abs(v) == 2);
    }

    /** A wall-post mast topped with a lightning rod, and a short mast segment lying on the deck. */
    private static void buildMast(JupiterWreckFeature.Frame f) {
        class_2680 mast = GCBlocks.STEEL_DECORATION.wall().method_9564();
        for (int y = 1; y <= 4; y++) f.set(6, y, 5, mast);
        f.set(6, 5, 5, class_2246.field_27171.method_9564());
        for (int u = 7; u <= 9; u++) f.set(u, 1, 3, mast);
    }

    /** The bowl a lava bomb gouged into the deck, with the bomb core at its bottom. */
    private static void buildBombCrater(JupiterWreckFeature.Frame f, class_2680 air) {
        for (int u = 3; u <= 7; u++) {
            for (int v = 1; v <= 5; v++) {
                for (int y = -2; y <= 1; y++) {
                    // The vertical term is weighted by 1.6, which flattens the bowl. At y = 0 or
                    // -1 it adds 0.4, so cells up to (±2, ±1) from the centre are carved but (±2,
                    // ±2) are not.
                    if (inBombCrater(u, v, y)) f.set(u, y, v, air);
                }
            }
        }
        // Set after carving: this cell lies inside the bowl, with d of about 1.9.
        f.set(5, -2, 3, GCBlocks.LAVA_BOMB_CORE.method_9564());
    }

    /** A flattened sphere around (5, -0.5, 3), sparing the mast's column. */
    private static boolean inBombCrater(int u, int v, int y) {
        double d = Math.sqrt((u - 5) * (u - 5) + (v - 3) * (v - 3) + (y + 0.5) * (y + 0.5) * 1.6);
        // (6, 5) is the mast's column, so its base is never cut away.
        return d < 2.4 && !(u == 6 && v == 5);
    }

    /** The cooled lava tongue: a strip of fresh volcanic rock, wider and taller at its far end. */
    private static void buildLavaTongue(JupiterWreckFeature.Frame f, class_2680 air) {
        class_2680 fresh = GCBlocks.FRESH_VOLCANIC_ROCK.method_9564();
        for (int u = -11; u <= -4; u++) {
            // The far end (u -11 to -8) spans v -5 to -1. The near end spans v -4 to -2.
            int half = u < -7 ? 2 : 1;
            for (int v = -3 - half; v <= -3 + half; v++) {
                // At u = -9, v = -3 the height is 3. At u = -5, v = -4 it is 1.
                if (u == -6 && v == -3) continue;   // keep the loot chest and the cell above it clear
                int height = (u < -7 ? 2 : 1) + (v == -3 ? 1 : 0);   // crust ridge down the spine
                for (int y = 1; y <= height; y++) f.set(u, y, v, fresh);
            }
        }
        // This sits inside a ridge three blocks high, so one rock block covers the seam.
        f.set(-9, 2, -3, class_2246.field_10092.method_9564());    // a hot seam in the crust
        f.set(-7, 5, -3, air);                    // two openings in the habitat roof
        f.set(-6, 5, -3, air);
    }
}

/*
 * Decorates the surface of a volcano field one chunk at a time, and does nothing in chunks that no
 * volcano site touches. Each column in the chunk is repainted first. After that, every touching
 * site adds its vent, tube caches and outpost, and a few fumaroles may be scattered last. Each
 * structure tied to a point (vent centre, cache, outpost origin) is built only by the chunk that
 * contains that point, so it is placed once. A single mutable position is passed through the
 * helpers, and several of them read its x and z, so callers must position it on the column before
 * handing it over.
 */
package dev.galacticraft.mod.world.gen.feature;

import com.mojang.serialization.Codec;

import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.GCLootTables;
import dev.galacticraft.mod.world.gen.volcano.LavaTube;
import dev.galacticraft.mod.world.gen.volcano.VolcanoColumn;
import dev.galacticraft.mod.world.gen.volcano.VolcanoField;
import dev.galacticraft.mod.world.gen.volcano.VolcanoKind;
import dev.galacticraft.mod.world.gen.volcano.VolcanoMath;
import dev.galacticraft.mod.world.gen.volcano.VolcanoSite;

import java.util.List;

import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;
import net.minecraft.class_8934;

/**
 * Paints the volcanic surface detail: crater floors and lava lakes, gullies, vents (with a spatter
 * cone on the shields), lava tube floors and their loot caches, outposts and fumaroles.
 * Acts only in chunks touched by a volcano site.
 */
public class VolcanoDetailFeature extends class_3031<class_3111> {
    public VolcanoDetailFeature(Codec<class_3111> codec) {
        super(codec);
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        VolcanoField field = VolcanoField.forLevel(level.method_8410());
        // Clearing the low four bits snaps the origin to its chunk's minimum corner; for example x
        // = 37 gives 32.
        int minX = context.method_33655().method_10263() & ~15;
        int minZ = context.method_33655().method_10260() & ~15;
        List<VolcanoSite> sites = field.sitesTouching(minX, minZ, minX + 15, minZ + 15);
        boolean active = !sites.isEmpty();

        class_2338.class_2339 m = new class_2338.class_2339();
        if (active) {
            for (int x = minX; x < minX + 16; x++) {
                for (int z = minZ; z < minZ + 16; z++) {
                    paintColumn(level, field, m, x, z);
                }
            }
            class_5819 random = context.method_33654();
            for (VolcanoSite site : sites) {
                if (site.cx >= minX && site.cx < minX + 16 && site.cz >= minZ && site.cz < minZ + 16) {
                    buildVent(level, site, m);
                }
                for (LavaTube tube : site.tubes) {
                    placeTubeCache(level, field, site, tube, minX, minZ, m, random);
                }
                class_2338 outpost = VolcanoOutpost.origin(site);
                if (outpost != null && outpost.method_10263() >= minX && outpost.method_10263() < minX + 16
                        && outpost.method_10260() >= minZ && outpost.method_10260() < minZ + 16) {
                    VolcanoOutpost.build(level, site, outpost, random);
                }
            }
            scatterFumaroles(level, field, minX, minZ, m);
        }
        // The return value is false when no site touches the chunk, since nothing was placed.
        return active;
    }

    private static void paintColumn(class_5281 level, VolcanoField field, class_2338.class_2339 m, int x, int z) {
        VolcanoColumn column = field.column(x, z);

        // Tube floors get a deterministic mix of basalt, glass and ore.
        if (column.hasCavities()) {
            // Tube floors are decorated before the site checks below, so they are decorated even
            // in columns with no site or near an outpost.
            decorateTubeFloor(level, field, column, m, x, z);
        }

        VolcanoSite site = column.site;
        // Columns within the outpost's square are left unpainted, so the outpost's ground is not
        // repainted.
        if (site == null || nearOutpost(site, x, z)) return;

        int ground = level.method_8624(class_2902.class_2903.field_13195, x, z) - 1;
        int shaped = (int) Math.floor(column.height);
        // Only ground close to the modelled surface is painted, from three blocks below to one
        // above; with a shaped height of 70, a ground level from 67 to 71 is painted.
        if (ground > shaped + 1 || ground < shaped - 3) return;
        double px = x + 0.5;
        double pz = z + 0.5;

        // Only paint over solid ground.
        m.method_10103(x, ground, z);
        if (!level.method_8320(m).method_51367()) return;

        // Cinder cones are painted three blocks deep: basalt inside the crater, scorched rock
        // elsewhere.
        if (site.kind == VolcanoKind.CINDER) {
            class_2680 scoria = GCBlocks.SCORCHED_VENUS_ROCK.method_9564();
            setDown(level, m, ground, 3,
                    site.inCrater(px, pz) ? GCBlocks.VENUS_FLOW_BASALT.method_9564() : scoria);
            return;
        }
        if (site.inCrater(px, pz)) {
            paintCrater(level, site, m, x, z, ground);
        } else if (site.gullyness(px, pz) > 0.45) {
            paintGully(level, field, site, m, x, z, ground);
        } else {
            double t = site.t(px, pz);
            // The summit band extends 0.12 of the normalized radius beyond the rim; for example,
            // rimR 12 on a radius of 60 gives 0.32.
            double summit = site.rimR / site.radius + 0.12;
            if (t < summit) {
                // High ground: fresh volcanic rock with noise-driven patches of scorched crust.
                double patch = VolcanoMath.valueNoise(field.seed ^ 0x7E9AL, x / 9.0, z / 9.0);
                class_2680 tephra = patch > 0.2
                        ? GCBlocks.SCORCHED_VENUS_ROCK.method_9564()
                        : GCBlocks.FRESH_VOLCANIC_ROCK.method_9564();
                setDown(level, m, ground, 2, tephra);
            } else if (site.ridgeness(px, pz) > 0.5
                    && VolcanoMath.valueNoise(field.seed ^ 0x41D6EL, x / 23.0, z / 23.0) > -0.35) {
                // Ridges between the gullies get a thin crust of scorched rock.
                setDown(level, m, ground, 1, GCBlocks.SCORCHED_VENUS_ROCK.method_9564());
            }
        }
    }

    private static void paintCrater(class_5281 level, VolcanoSite site, class_2338.class_2339 m, int x, int z, int ground) {
        double px = x + 0.5;
        double pz = z + 0.5;
        // A NaN lakeY means the crater has no lake, and every comparison with it then fails.
        if (!Double.isNaN(site.lakeY) && ground < site.lakeY) {
            // Lava lake: magma floor, lava up to the lake level.
            int lake = (int) Math.floor(site.lakeY);
            setDown(level, m, ground, 2, class_2246.field_10092.method_9564());
            // Lava fills from just above the ground up to the floor of lakeY; ground 60 with lakeY
            // 62.7 fills y 61 and 62.
            for (int y = ground + 1; y <= lake; y++) {
                m.method_10103(x, y, z);
                level.method_8652(m, class_2246.field_10164.method_9564(), 2);
            }
            return;
        }
        if (site.kind == VolcanoKind.SHIELD && Math.hypot(px - site.cx, pz - site.cz) < 6.0) {
            return; // open throat around the shield vent, no bowl
        }
        // The shore band covers crater ground up to one block above the lake level and is faced
        // with the same block as the lake floor.
        boolean shore = !Double.isNaN(site.lakeY) && ground <= site.lakeY + 1.0;
        class_2680 wall = shore ? class_2246.field_10092.method_9564()
                : (Math.floorMod(ground / 3, 3) == 0
                ? GCBlocks.SCORCHED_VENUS_ROCK.method_9564()
                : GCBlocks.VENUS_FLOW_BASALT.method_9564());
        setDown(level, m, ground, 2, wall);
    }

    private static void paintGully(class_5281 level, VolcanoField field, VolcanoSite site, class_2338.class_2339 m, int x, int z, int ground) {
        double px = x + 0.5;
        double pz = z + 0.5;
        if (site.isChannelGully(px, pz)) {
            // Channel: fresh volcanic rock with the odd magma seam.
            boolean seam = VolcanoMath.hash01(field.seed ^ 0x5EA4L, x, z) < 0.08;
            setDown(level, m, ground, 2, GCBlocks.FRESH_VOLCANIC_ROCK.method_9564());
            if (seam) {
                m.method_10103(x, ground, z);
                // The seam replaces only the top block; that block was already checked to be solid
                // in paintColumn.
                level.method_8652(m, class_2246.field_10092.method_9564(), 2);
            }
        } else {
            setDown(level, m, ground, 2, GCBlocks.VENUS_FLOW_BASALT.method_9564());
        }
    }

    private static boolean nearOutpost(VolcanoSite site, int x, int z) {
        class_2338 outpost = VolcanoOutpost.origin(site);
        // The test is a square of half-width 14 around the outpost origin; sites without an
        // outpost never match.
        return outpost != null
                && Math.abs(outpost.method_10263() - x) <= 14 && Math.abs(outpost.method_10260() - z) <= 14;
    }

    private static void setDown(class_5281 level, class_2338.class_2339 m, int top, int depth, class_2680 state) {
        int x = m.method_10263();
        int z = m.method_10260();
        // The loop covers `depth` blocks from `top` downward; top 70 with depth 2 touches y 70 and
        // 69.
        for (int y = top; y > top - depth; y--) {
            m.method_10103(x, y, z);
            // Non-solid blocks are skipped, so cave openings are never filled, but the loop still
            // counts them toward the depth.
            if (!level.method_8320(m).method_51367()) continue; // only repaint solid blocks
            level.method_8652(m, state, 2);
        }
    }

    private static void buildVent(class_5281 level, VolcanoSite site, class_2338.class_2339 m) {
        if (site.kind == VolcanoKind.CINDER) {
            // Surface vent: a fumarole on the ground surface above the centre.
            int x = (int) Math.floor(site.cx);
            int z = (int) Math.floor(site.cz);
            int y = level.method_8624(class_2902.class_2903.field_13195, x, z) - 1;
            level.method_8652(new class_2338(x, y, z), GCBlocks.FUMAROLE.method_9564(), 2);
            return;
        }
        // For the other kinds, the vent goes at the site's own vent position instead of the
        // surface.
        class_2338 vent = site.ventPos();
        if (site.kind == VolcanoKind.SHIELD) {
            // The cone is built first; its highest block lies one below the vent, so the vent
            // placed next sits on top of it.
            buildSpatterCone(level, site, vent, m);
        }
        level.method_8652(vent, GCBlocks.VOLCANO_VENT.method_9564(), 2);
        // The four blocks above the vent are cleared, keeping it open even where the cone or
        // terrain would cover it.
        for (int y = 1; y <= 4; y++) {
            level.method_8652(vent.method_10086(y), class_2246.field_10124.method_9564(), 2);
        }
    }

    /** Shield volcanoes get a spatter cone sloping down around the vent. */
    private static void buildSpatterCone(class_5281 level, VolcanoSite site, class_2338 vent, class_2338.class_2339 m) {
        // Every cone column is filled solid from one block below the crater floor up to its own
        // top.
        int bottom = (int) Math.floor(site.floorY) - 1;
        for (int dx = -5; dx <= 5; dx++) {
            for (int dz = -5; dz <= 5; dz++) {
                double d = Math.sqrt(dx * dx + dz * dz);
                if (d > 5.2) continue;
                // The top drops by 0.9 per block of distance, so a column five blocks out stops
                // four blocks lower than the centre column.
                int top = vent.method_10264() - 1 - (int) Math.floor(d * 0.9);
                for (int y = bottom; y <= top; y++) {
                    m.method_10103(vent.method_10263() + dx, y, vent.method_10260() + dz);
                    level.method_8652(m, spatterState(d, dx, dz, y, top), 2);
                }
            }
        }
    }

    private static class_2680 spatterState(double d, int dx, int dz, int y, int top) {
        // Columns within 1.5 of the centre, the vent column and its eight neighbours, form a core
        // of the same block used for lake floors.
        if (d < 1.5) return class_2246.field_10092.method_9564();
        // Only the top layer of the cone is speckled, on the diagonals where dx + dz is a multiple
        // of three.
        if (y == top && Math.floorMod(dx + dz, 3) == 0) {
            return GCBlocks.SCORCHED_VENUS_ROCK.method_9564();
        }
        return GCBlocks.FRESH_VOLCANIC_ROCK.method_9564();
    }

    /** In about one chunk in three, a few fumaroles on the solid surface of the rim or upper flanks. */
    private static void scatterFumaroles(class_5281 level, VolcanoField field, int minX, int minZ, class_2338.class_2339 m) {
        // The generator is seeded from the field seed and the chunk coordinates, so a chunk's
        // fumaroles are the same on every run.
        class_5819 random = class_5819.method_43049(VolcanoMath.hash(field.seed, minX >> 4, minZ >> 4, 3850L));
        if (random.method_43048(3) != 0) return;
        // Centres fall 3 to 12 blocks into the chunk, and with the ±2 spread below every fumarole
        // stays within the chunk.
        int x = minX + 3 + random.method_43048(10);
        int z = minZ + 3 + random.method_43048(10);
        VolcanoSite site = field.column(x, z).site;
        if (site == null || site.kind == VolcanoKind.CINDER || nearOutpost(site, x, z)) return;
        double px = x + 0.5;
        double pz = z + 0.5;
        double t = site.t(px, pz);
        // Fumaroles line the rim and the upper flanks, not the gullies.
        boolean rim = !site.inCrater(px, pz) && t < site.rimR / site.radius + 0.06;
        boolean upperFlank = t < 0.5 && site.gullyness(px, pz) < 0.2;
        if (!rim && !upperFlank) return;
        // One to three fumaroles are placed, each on a solid top block with air directly above it;
        // other picks are dropped.
        int count = 1 + random.method_43048(3);
        for (int i = 0; i < count; i++) {
            int fx = x + random.method_43048(5) - 2;
            int fz = z + random.method_43048(5) - 2;
            int ground = level.method_8624(class_2902.class_2903.field_13195, fx, fz) - 1;
            m.method_10103(fx, ground, fz);
            if (level.method_8320(m).method_51367() && level.method_8320(m.method_10084()).method_26215()) {
                level.method_8652(m, GCBlocks.FUMAROLE.method_9564(), 2);
            }
        }
    }

    /** Tube floors: mostly basalt, with some volcanic glass and galena ore. */
    private static void decorateTubeFloor(class_5281 level, VolcanoField field, VolcanoColumn column, class_2338.class_2339 m, int x, int z) {
        // A NaN floor means this column has no tube floor to decorate.
        double floor = column.tubeFloor();
        if (Double.isNaN(floor)) return;
        int y = (int) Math.floor(floor);
        m.method_10103(x, y, z);
        if (level.method_8320(m).method_51367() && level.method_8320(m.method_10084()).method_26215()) {
            // With the column hash, about 4% of floor blocks become glass, 3% become ore (rolls
            // from 0.04 to 0.07), and the rest become basalt.
            double roll = VolcanoMath.hash01(field.seed ^ 0x70BEL, x, z);
            class_2680 floorState;
            if (roll < 0.04) {
                floorState = GCBlocks.VOLCANIC_GLASS.method_9564();
            } else if (roll < 0.07) {
                floorState = GCBlocks.GALENA_ORE.method_9564();
            } else {
                floorState = GCBlocks.VENUS_FLOW_BASALT.method_9564();
            }
            level.method_8652(m, floorState, 2);
        }
    }

    /** Mid-tube caches: a loot chest on the tube floor at the tube's midpoint. */
    private static void placeTubeCache(class_5281 level, VolcanoField field, VolcanoSite site, LavaTube tube, int minX, int minZ, class_2338.class_2339 m, class_5819 random) {
        // The cache sits at the radius halfway between the tube's ends, at the angle the tube has
        // at that radius.
        double r = (tube.rStart() + tube.rEnd()) * 0.5;
        double theta = tube.thetaAt(r);
        int x = (int) Math.floor(site.cx + Math.cos(theta) * r);
        int z = (int) Math.floor(site.cz + Math.sin(theta) * r);
        // The cache is placed only by the chunk that contains its column, which keeps it from
        // being placed twice.
        if (x < minX || x >= minX + 16 || z < minZ || z >= minZ + 16) return;
        VolcanoColumn column = field.column(x, z);
        double floor = column.tubeFloor();
        if (Double.isNaN(floor)) return;
        m.method_10103(x, (int) Math.floor(floor) + 1, z);
        // The chest needs an air block with a solid floor below it, so it is skipped if the tube
        // is blocked or missing at that point.
        if (level.method_8320(m).method_26215() && level.method_8320(m.method_10074()).method_51367()) {
            class_2350 facing = class_2350.class_2353.field_11062.method_10183(random);
            level.method_8652(m, class_2246.field_10034.method_9564().method_11657(class_2281.field_10768, facing), 2);
            class_8934.method_54868(level, random, m.method_10062(), GCLootTables.VENUS_LAVA_TUBE);
        }
    }
}

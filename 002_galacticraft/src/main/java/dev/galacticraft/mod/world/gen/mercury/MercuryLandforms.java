/*
 * Builds Mercury's relief as a seeded, deterministic 2D field that gives each block column a
 * height, an influence weight and a zone. Instances are shared per seed through a static map, and
 * forNoise and forLevel derive that seed from noise samples. column serves a per-thread cache and
 * calls fill on a miss. fill tries the caloris basin, then the chaos region, then the crater of
 * the column's crater cell, and it stops at the first shape that gives a positive weight. The site
 * methods rebuild each Site from its cell hash on every call.
 */
package dev.galacticraft.mod.world.gen.mercury;

import dev.galacticraft.mod.world.gen.GCNoiseData;
import dev.galacticraft.mod.world.gen.volcano.VolcanoMath;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3218;
import net.minecraft.class_5216;

import org.jetbrains.annotations.Nullable;

/**
 * Mercury's relief as one deterministic 2D height field: at most one impact crater per crater
 * cell, one caloris basin and one chaotic-terrain region per large cell. Each landform's
 * {@link Site} is derived from its cell; the landform shape is a function of the query point and
 * its site, cached per column.
 */
public final class MercuryLandforms {
    /**
     * Codes for zone and kind; NONE marks a column outside every landform, or outside a shape's
     * inner zone.
     */
    public static final int NONE = 0;
    public static final int COLD_TRAP = 1;
    public static final int CALORIS = 2;
    public static final int CHAOS = 3;

    /** Cell size for craters. */
    static final int CRATER_CELL = 768;
    /** Cell size for caloris basins and chaos regions. */
    static final int CALORIS_CELL = 3072;
    /**
     * A crater cell stays empty when its hash-derived value in [0, 1) is 0.55 or more.
     */
    static final double CRATER_CHANCE = 0.55;

    /**
     * Holds one instance per seed, created on first request; the shown code never removes entries.
     */
    private static final Map<Long, MercuryLandforms> FIELDS = new ConcurrentHashMap<>();

    public static final class Column {
        /**
         * x, z and valid record which column a cache slot currently holds.
         */
        int x;
        int z;
        boolean valid;
        public double height;
        /** Landform influence, easing to 0 at the outer edge. */
        public double weight;
        public int zone;
        public int kind;
        public @Nullable Site site;
    }

    /** A landform's placement and shape parameters. */
    public record Site(int kind, int cellX, int cellZ, double cx, double cz, double radius, double floorY, double rimY, long seed) {
        /**
         * Distance from the centre in radii: 0 at the centre and 1 on the radius, so for a
         * 300-block basin a point 360 blocks away gives 1.2.
         */
        public double t(double x, double z) {
            return Math.hypot(x - this.cx, z - this.cz) / this.radius;
        }
    }

    private final long seed;
    /**
     * The 256 slots cover a 16x16 block area per thread, so a column is only recomputed after
     * another column with the same low bits has taken its slot.
     */
    private final ThreadLocal<Column[]> columnCache = ThreadLocal.withInitial(() -> {
        Column[] columns = new Column[256];
        for (int i = 0; i < columns.length; i++) columns[i] = new Column();
        return columns;
    });

    private MercuryLandforms(long seed) {
        this.seed = seed;
    }

    public static MercuryLandforms of(long seed) {
        // The same seed always returns the same instance, so the column caches are shared across
        // callers.
        return FIELDS.computeIfAbsent(seed, MercuryLandforms::new);
    }

    public static MercuryLandforms forNoise(class_5216 noise) {
        // Two samples of the noise at fixed points are mixed into the seed, so the field depends
        // only on that noise.
        long seed = Double.doubleToLongBits(noise.method_27406(3.11, 0.0, -7.29));
        seed = VolcanoMath.mix64(seed ^ Double.doubleToLongBits(noise.method_27406(-211.7, 5.0, 61.3)));
        return of(VolcanoMath.mix64(seed ^ 0x3e2c0f7L));
    }

    public static MercuryLandforms forLevel(class_3218 level) {
        return forNoise(level.method_14178().method_41248().method_41558(GCNoiseData.MERCURY_LANDFORM_SEED));
    }

    /** The crater in one crater cell, or none. */
    public @Nullable Site crater(int cellX, int cellZ) {
        // Salt 1 keeps the crater hash apart from the caloris hash (salt 2) and the chaos hash
        // (salt 3) of the same cell.
        long h = VolcanoMath.hash(this.seed, cellX, cellZ, 1L);
        if (unit(h) >= CRATER_CHANCE) return null;
        // Multiplying h by different odd factors gives separate hash inputs for the radius, x, z,
        // floor and rim.
        double radius = 42.0 + unit(h * 31) * 18.0;
        double margin = radius * 1.4 + 8.0;
        // The margin keeps the centre 1.4 radii plus 8 blocks from the cell edges: radius 50 gives
        // margin 78, so cx lies between cellX*768+78 and cellX*768+690.
        double cx = cellX * (double) CRATER_CELL + margin + unit(h * 7) * (CRATER_CELL - 2 * margin);
        double cz = cellZ * (double) CRATER_CELL + margin + unit(h * 13) * (CRATER_CELL - 2 * margin);
        double floor = 26.0 + unit(h * 17) * 8.0;
        // Skip craters that would overlap the basin or the chaos region.
        if (calorisAt(cx, cz).t(cx, cz) < 1.5 || chaosAt(cx, cz).t(cx, cz) < 1.3) return null;
        // The rim sits between 112 and 122, and the site's seed is the cell hash, which
        // shapeCrater reuses for the rim wobble.
        return new Site(COLD_TRAP, cellX, cellZ, cx, cz, radius, floor, 112.0 + unit(h * 19) * 10.0, h);
    }

    public Site caloris(int cellX, int cellZ) {
        long h = VolcanoMath.hash(this.seed, cellX, cellZ, 2L);
        double radius = 300.0 + unit(h * 31) * 60.0;
        // Radius 300 gives margin 760, which leaves 3072 - 1520 = 1552 blocks of range for the
        // centre.
        double margin = radius * 1.2 + 400.0;
        double cx = cellX * (double) CALORIS_CELL + margin + unit(h * 7) * (CALORIS_CELL - 2 * margin);
        double cz = cellZ * (double) CALORIS_CELL + margin + unit(h * 13) * (CALORIS_CELL - 2 * margin);
        return new Site(CALORIS, cellX, cellZ, cx, cz, radius, 58.0, 118.0, h);
    }

    public Site chaos(int cellX, int cellZ) {
        long h = VolcanoMath.hash(this.seed, cellX, cellZ, 3L);
        double radius = 230.0 + unit(h * 31) * 50.0;
        // Chaos centres sit near the corner shared by four caloris cells, offset at most 150
        // blocks on each axis.
        double cx = (cellX + 1.0) * CALORIS_CELL + (unit(h * 7) - 0.5) * 300.0;
        double cz = (cellZ + 1.0) * CALORIS_CELL + (unit(h * 13) - 0.5) * 300.0;
        return new Site(CHAOS, cellX, cellZ, cx, cz, radius, 64.0, 104.0, h);
    }

    public Site calorisAt(double x, double z) {
        return caloris(Math.floorDiv((int) Math.floor(x), CALORIS_CELL), Math.floorDiv((int) Math.floor(z), CALORIS_CELL));
    }

    public Site chaosAt(double x, double z) {
        // Shifting by half a cell before dividing picks the chaos site whose corner is nearest: x
        // 4000 becomes 2464, which falls in cell 0, and that cell's centre is near 3072.
        int fx = (int) Math.floor(x) - CALORIS_CELL / 2;
        int fz = (int) Math.floor(z) - CALORIS_CELL / 2;
        return chaos(Math.floorDiv(fx, CALORIS_CELL), Math.floorDiv(fz, CALORIS_CELL));
    }

    public Column column(int x, int z) {
        // The slot index is (x&15)<<4 | (z&15), so x 17, z 3 maps to slot 19.
        Column column = this.columnCache.get()[(x & 15) << 4 | (z & 15)];
        // A hit needs the exact coordinates, because other columns share the same slot.
        if (column.valid && column.x == x && column.z == z) return column;
        column.x = x;
        column.z = z;
        // Reset before fill, because a shaper only sets zone inside its inner threshold and fill
        // may leave every field untouched.
        column.height = 0.0;
        column.weight = 0.0;
        column.zone = NONE;
        column.kind = NONE;
        column.site = null;
        this.fill(column, x + 0.5, z + 0.5);
        column.valid = true;
        return column;
    }

    private void fill(Column column, double x, double z) {
        Site basin = this.calorisAt(x, z);
        // Within 1.2 radii the basin shape runs, and a positive weight ends the search, so the
        // basin takes priority over chaos and craters.
        if (basin.t(x, z) < 1.2) {
            this.shapeCaloris(column, basin, x, z);
            if (column.weight > 0.0) return;
        }
        Site chaos = this.chaosAt(x, z);
        if (chaos.t(x, z) < 1.0) {
            this.shapeChaos(column, chaos, x, z);
            if (column.weight > 0.0) return;
        }
        // Only the crater of the column's own crater cell is checked; the margin in crater keeps
        // the centre at least 1.4 radii plus 8 blocks inside that cell.
        Site crater = this.crater(Math.floorDiv((int) Math.floor(x), CRATER_CELL), Math.floorDiv((int) Math.floor(z), CRATER_CELL));
        if (crater != null && crater.t(x, z) < 1.4) {
            this.shapeCrater(column, crater, x, z);
        }
    }

    private void shapeCrater(Column column, Site site, double x, double z) {
        // The rim radius wobbles with the angle around the centre.
        double angle = Math.atan2(z - site.cz(), x - site.cx());
        double wobble = 1.0 + 0.08 * VolcanoMath.valueNoise(site.seed(), Math.cos(angle) * 2.2 + 9.0, Math.sin(angle) * 2.2 + 9.0);
        // Dividing by the wobble moves the rim in or out by 8 percent per unit of noise.
        double t = site.t(x, z) / wobble;

        double height;
        if (t < 1.0) {
            // Bowl with a flat floor and a steep inner wall up to the rim.
            double wall = VolcanoMath.smoothstep(0.32, 1.0, t);
            // Below t 0.32 the smoothstep is 0, so the floor stays flat at floorY; at t 1 the wall
            // reaches rimY.
            height = site.floorY() + (site.rimY() - site.floorY()) * Math.pow(wall, 1.4);
        } else {
            // Ejecta apron falling away outside the rim.
            height = site.rimY() - 46.0 * Math.min(1.0, (t - 1.0) / 0.4);
        }
        column.height = height;
        // The weight reaches 0 at an unwobbled distance of 1.4 radii, matching the cutoff in fill.
        column.weight = t < 1.0 ? 1.0 : VolcanoMath.smoothstep(1.4 / wobble, 1.0, t);
        column.kind = COLD_TRAP;
        column.site = site;
        // Only the inner bowl, t below 0.62, counts as the cold trap zone; the outer wall and the
        // apron keep zone NONE.
        if (t < 0.62) column.zone = COLD_TRAP;
    }

    private void shapeCaloris(Column column, Site site, double x, double z) {
        double t = site.t(x, z);
        double angle = Math.atan2(z - site.cz(), x - site.cx());
        long s = site.seed();

        // Smooth floor with faint wrinkle ridges (dorsa).
        double plain = site.floorY() + 2.5 * VolcanoMath.valueNoise(s ^ 0x51L, x / 40.0, z / 40.0);
        double wrinkle = 1.0 - Math.abs(VolcanoMath.valueNoise(s ^ 0x77L, x / 90.0, z / 90.0));
        plain += 5.0 * Math.pow(VolcanoMath.smoothstep(0.86, 1.0, wrinkle), 2.0);

        // Outer massifs + broken inner rings.
        double massifs = 0.45 + 0.55 * VolcanoMath.clamp01(0.5 + 0.8 * VolcanoMath.valueNoise(s ^ 0x9aL, Math.cos(angle) * 9.0 + 40.0, Math.sin(angle) * 9.0 + 40.0));
        // A triangular ridge that peaks at t 0.94 and falls to 0 at 0.86 and 1.02, scaled by the
        // massif factor that varies with the angle.
        double outer = Math.max(0.0, 1.0 - Math.abs(t - 0.94) / 0.08) * massifs;
        // An inner ring that peaks at t 0.62, reaches 0.05 to each side and adds at most 18
        // blocks.
        double inner = Math.max(0.0, 1.0 - Math.abs(t - 0.62) / 0.05) * (0.3 + 0.7 * massifs);
        double ring = (site.rimY() - site.floorY()) * Math.pow(outer, 1.2) + 18.0 * inner;

        column.height = plain + ring;
        // The weight eases from 1 at the radius to 0 at 1.2 radii, the same 1.2 cutoff that fill
        // uses.
        column.weight = t < 1.0 ? 1.0 : VolcanoMath.smoothstep(1.2, 1.0, t);
        column.kind = CALORIS;
        column.site = site;
        // Ring massifs beyond t 0.88 keep zone NONE.
        if (t < 0.88) column.zone = CALORIS;
    }

    private void shapeChaos(Column column, Site site, double x, double z) {
        double t = site.t(x, z);
        long s = site.seed();
        // Knobby hills with smaller blocks on top.
        double knobs = 1.0 - Math.abs(VolcanoMath.valueNoise(s ^ 0x13L, x / 26.0, z / 26.0));
        double blocks = VolcanoMath.valueNoise(s ^ 0x29L, x / 11.0, z / 11.0);
        // Lineated fault bands cut below the block field.
        double lineation = Math.abs(VolcanoMath.valueNoise(s ^ 0x41L, (x + z) / 60.0, (x - z) / 14.0));
        double height = site.floorY()
                + 34.0 * Math.pow(knobs, 1.6)
                + 7.0 * blocks
                - 10.0 * Math.pow(1.0 - lineation, 4.0);

        column.height = height;
        // The weight is 1 inside 0.75 radii and eases to 0 at the radius, the same cutoff that
        // fill uses.
        column.weight = VolcanoMath.smoothstep(1.0, 0.75, t);
        column.kind = CHAOS;
        column.site = site;
        if (t < 0.85) column.zone = CHAOS;
    }

    private static double unit(long h) {
        // The top 53 bits of the mixed hash, scaled by 2^-53, give a double in [0, 1).
        return (VolcanoMath.mix64(h) >>> 11) * (1.0 / (1L << 53));
    }
}

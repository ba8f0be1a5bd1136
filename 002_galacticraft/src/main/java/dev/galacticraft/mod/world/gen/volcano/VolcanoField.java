package dev.galacticraft.mod.world.gen.volcano;

import dev.galacticraft.mod.world.gen.GCNoiseData;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SplittableRandom;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_3218;
import net.minecraft.class_5216;

import org.jetbrains.annotations.Nullable;

/**
 * Generation-time volcanic field for one seed. Shield, strato and cinder sites are placed on
 * per-kind cell grids; cinder cones only appear on the flanks of a shield or strato parent.
 *
 * <p>Instances are flyweights keyed on the seed, so all consumers share one set of caches.
 */
public final class VolcanoField {
    /** Zone codes for the discrete biome-selection signal. */
    public static final int NO_ZONE = 0;
    public static final int FLANK_ZONE = 1;
    public static final int CALDERA_ZONE = 2;

    /**
     * One field per derived seed key. Entries are only ever added, never removed.
     */
    private static final Map<Long, VolcanoField> FIELDS = new ConcurrentHashMap<>();

    public final long seed;
    // Per-thread caches keep lookups lock-free.
    private final ThreadLocal<Long2ObjectOpenHashMap<Object>> siteCache =
            ThreadLocal.withInitial(Long2ObjectOpenHashMap::new);
    // One column slot per position in a 16x16 block area.
    private final ThreadLocal<VolcanoColumn[]> columnCache =
            ThreadLocal.withInitial(() -> {
                // 256 slots = 16x16. Columns whose x and z agree modulo 16 share a slot and evict
                // each other.
                VolcanoColumn[] row = new VolcanoColumn[256];
                for (int i = 0; i < row.length; i++) row[i] = new VolcanoColumn();
                return row;
            });

    private VolcanoField(long seed) {
        this.seed = seed;
    }

    public static VolcanoField of(long seed) {
        return FIELDS.computeIfAbsent(seed, VolcanoField::new);
    }

    /**
     * Density functions never see the level seed, so the field's seed is derived from three
     * samples of the seed noise at far-apart coordinates.
     */
    public static VolcanoField forNoise(class_5216 noise) {
        // Changing these coordinates or the xor-and-mix order changes the key, and with it every
        // site the world places.
        long key = Double.doubleToLongBits(noise.method_27406(1.37, 0.0, 2.71));
        key = VolcanoMath.mix64(key ^ Double.doubleToLongBits(noise.method_27406(-51.3, 7.0, 33.9)));
        key = VolcanoMath.mix64(key ^ Double.doubleToLongBits(noise.method_27406(911.1, -3.0, -402.6)));
        return of(key);
    }

    /** Entry point for callers that hold a server level. */
    public static VolcanoField forLevel(class_3218 level) {
        return forNoise(level.method_14178().method_41248().method_41558(GCNoiseData.VENUS_VOLCANO_SEED));
    }

    // ---- sites --------------------------------------------------------------

    /**
     * The site rooted in a cell, or null (the cache stores empty cells as FALSE sentinels).
     * Deterministic: the same (seed, kind, cell) yields an identical site in every thread.
     */
    public @Nullable VolcanoSite site(VolcanoKind kind, int cellX, int cellZ) {
        var cache = this.siteCache.get();
        long key = VolcanoSite.packId(kind, cellX, cellZ);
        Object cached = cache.get(key);
        // The map returns null for absent keys, so empty cells are stored as Boolean.FALSE to tell
        // "cached, no site" apart from "not yet computed".
        if (cached != null) return cached == Boolean.FALSE ? null : (VolcanoSite) cached;
        // Keeps the per-thread cache bounded.
        if (cache.size() > 4096) cache.clear();
        VolcanoSite site = createSite(kind, cellX, cellZ);
        cache.put(key, site == null ? Boolean.FALSE : site);
        return site;
    }

    /** Resolves a site from its packed id (cell coordinates sign-extend from 28 bits). */
    public @Nullable VolcanoSite siteById(long id) {
        // Expected layout: kind in the top 8 bits, cellX in bits 28-55, cellZ in bits 0-27. The
        // <<4>>4 sign-extends 28 bits, so 0xFFFFFFF decodes to -1.
        VolcanoKind kind = VolcanoKind.byId((int) (id >>> 56));
        int cellX = (int) ((id >> 28) & 0xFFFFFFFL) << 4 >> 4;
        int cellZ = (int) (id & 0xFFFFFFFL) << 4 >> 4;
        return site(kind, cellX, cellZ);
    }

    /** The site of the given kind rooted in the cell containing a point, or null. */
    public @Nullable VolcanoSite siteAt(VolcanoKind kind, double x, double z) {
        // An int cast truncates toward zero, so the floor is needed first: x = -0.5 must land in
        // cell -1, not cell 0.
        int cellX = Math.floorDiv((int) Math.floor(x), kind.cell);
        int cellZ = Math.floorDiv((int) Math.floor(z), kind.cell);
        return site(kind, cellX, cellZ);
    }

    private @Nullable VolcanoSite createSite(VolcanoKind kind, int cellX, int cellZ) {
        // Draw order (cx, cz, roll) is part of the output. Reordering or adding draws moves every
        // site.
        SplittableRandom random = new SplittableRandom(VolcanoMath.hash(this.seed, kind.ordinal(), cellX, cellZ));
        // keeps the site's center away from the cell edges
        double margin = switch (kind) {
            case SHIELD -> 300.0;
            case STRATO -> 125.0;
            default -> 30.0;
        };
        // The center lies in [cell*size + margin, (cell+1)*size - margin). This needs kind.cell
        // greater than twice the margin (600 for SHIELD), or span goes negative.
        double span = kind.cell - 2.0 * margin;
        double cx = (double) cellX * kind.cell + margin + random.nextDouble() * span;
        double cz = (double) cellZ * kind.cell + margin + random.nextDouble() * span;
        double roll = random.nextDouble();
        switch (kind) {
            case SHIELD:
                if (roll >= kind.chance) return null;
                return new VolcanoSite(kind, cellX, cellZ, this.seed, null, cx, cz);
            case STRATO: {
                if (roll >= kind.chance) return null;
                // no strato cone on the body of a shield
                VolcanoSite shield = siteAt(VolcanoKind.SHIELD, cx, cz);
                if (shield != null && shield.t(cx, cz) < 1.35) return null;
                return new VolcanoSite(kind, cellX, cellZ, this.seed, null, cx, cz);
            }
            default:
                return createCinderSite(kind, cellX, cellZ, cx, cz, roll);
        }
    }

    /** Cinder cones only form on the flank of a shield or, failing that, of a strato cone. */
    private @Nullable VolcanoSite createCinderSite(VolcanoKind kind, int cellX, int cellZ, double cx, double cz, double roll) {
        VolcanoSite parent = siteAt(VolcanoKind.SHIELD, cx, cz);
        double chance = 0.0;
        if (parent != null) {
            double t = parent.t(cx, cz);
            // The strato fallback applies only when the shield cell is empty. A shield that exists
            // but has t outside (0.35, 0.85) yields no cinder cone.
            if (t > 0.35 && t < 0.85) chance = 0.75;
        } else {
            parent = siteAt(VolcanoKind.STRATO, cx, cz);
            if (parent != null) {
                double t = parent.t(cx, cz);
                if (t > 0.5 && t < 0.85) chance = 0.4;
            }
        }
        if (parent == null || roll >= chance) return null;
        return new VolcanoSite(kind, cellX, cellZ, this.seed, parent, cx, cz);
    }

    /** Shield and strato sites whose area of influence comes within range of a point. */
    public List<VolcanoSite> eruptiveSitesNear(double x, double z, double range) {
        List<VolcanoSite> out = new ArrayList<>();
        VolcanoKind[] parentKinds = {VolcanoKind.SHIELD, VolcanoKind.STRATO};
        for (VolcanoKind kind : parentKinds) {
            // Scans the cells covering the square x±range, z±range. A site is then kept when its
            // center is within range + maxRadius.
            int minCx = Math.floorDiv((int) Math.floor(x - range), kind.cell);
            int maxCx = Math.floorDiv((int) Math.floor(x + range), kind.cell);
            int minCz = Math.floorDiv((int) Math.floor(z - range), kind.cell);
            int maxCz = Math.floorDiv((int) Math.floor(z + range), kind.cell);
            for (int cx = minCx; cx <= maxCx; cx++) {
                for (int cz = minCz; cz <= maxCz; cz++) {
                    VolcanoSite site = site(kind, cx, cz);
                    if (site == null) continue;
                    double dx = site.cx - x;
                    double dz = site.cz - z;
                    double reach = range + site.maxRadius();
                    if (dx * dx + dz * dz <= reach * reach) out.add(site);
                }
            }
        }
        return out;
    }

    /** All sites of any kind whose area of influence touches a block rectangle. */
    public List<VolcanoSite> sitesTouching(int minX, int minZ, int maxX, int maxZ) {
        List<VolcanoSite> out = new ArrayList<>();
        for (VolcanoKind kind : VolcanoKind.values()) {
            int minCx = Math.floorDiv(minX, kind.cell);
            int maxCx = Math.floorDiv(maxX, kind.cell);
            int minCz = Math.floorDiv(minZ, kind.cell);
            int maxCz = Math.floorDiv(maxZ, kind.cell);
            for (int cx = minCx; cx <= maxCx; cx++) {
                for (int cz = minCz; cz <= maxCz; cz++) {
                    VolcanoSite site = site(kind, cx, cz);
                    if (site == null) continue;
                    double m = site.maxRadius();
                    // Bounding-box test: the site's square of half-side maxRadius must overlap the
                    // inclusive rectangle.
                    if (site.cx + m < minX || site.cx - m > maxX
                            || site.cz + m < minZ || site.cz - m > maxZ) continue;
                    out.add(site);
                }
            }
        }
        return out;
    }

    // ---- columns ------------------------------------------------------------

    /** Per-column aggregate, cached per thread in a 16x16 grid. */
    public VolcanoColumn column(int x, int z) {
        VolcanoColumn column = this.columnCache.get()[(x & 0xF) << 4 | (z & 0xF)];
        // A slot is reused only when it is valid and holds exactly this column. Anything else is
        // recomputed in place.
        if (column.valid && column.x == x && column.z == z) return column;
        column.reset(x, z);
        fill(column, x, z);
        // Set only after fill completes, so a partly filled slot is never reported as valid.
        column.valid = true;
        return column;
    }

    private void fill(VolcanoColumn column, int x, int z) {
        double px = x + 0.5;
        double pz = z + 0.5;
        VolcanoSite best = null;
        double bestH = Double.NaN;
        for (VolcanoKind kind : VolcanoKind.values()) {
            VolcanoSite site = siteAt(kind, px, pz);
            if (site == null || !site.mayContain(px, pz)) continue;
            double h = site.height(px, pz);
            if (Double.isNaN(h)) continue;
            // The highest surface wins. Strict > keeps the earlier kind in enum order on ties. NaN
            // heights mean no cover and are skipped.
            if (Double.isNaN(bestH) || h > bestH) {
                bestH = h;
                best = site;
            }
            // cinder cones carry no lava tubes
            if (kind != VolcanoKind.CINDER) addTubes(column, site, px, pz);
        }
        column.height = bestH;
        column.site = best;
        if (best != null) {
            // the caldera zone reaches slightly past the rim; cinder cones never count as calderas
            boolean caldera = best.kind != VolcanoKind.CINDER && best.inCrater(px, pz)
                    || best.kind != VolcanoKind.CINDER && Math.hypot(px - best.cx, pz - best.cz) < best.rimR * 1.15;
            column.zone = caldera ? CALDERA_ZONE
                    : best.t(px, pz) < 0.92 ? FLANK_ZONE : NO_ZONE;
        }
    }

    private static void addTubes(VolcanoColumn column, VolcanoSite site, double px, double pz) {
        if (site.tubes.length == 0) return;
        double dx = px - site.cx;
        double dz = pz - site.cz;
        double r = Math.sqrt(dx * dx + dz * dz);
        double theta = Math.atan2(dz, dx);
        for (LavaTube tube : site.tubes) {
            // The 8-block slack lets the rounded tube ends and their fringe reach columns just
            // past rStart and rEnd.
            if (r < tube.rStart() - 8.0 || r > tube.rEnd() + 8.0) continue;
            // main tube
            double rc = Math.max(tube.rStart(), Math.min(tube.rEnd(), r));
            double thetaAt = tube.thetaAt(rc);
            // Angle difference times radius approximates the sideways offset. At rc = 100, 0.05
            // rad is about 5 blocks.
            double lateralArcLen = rc * VolcanoMath.wrapAngle(theta - thetaAt);
            // distance past the tube's clamped ends
            double alongFromZero = r - rc;
            double dist = Math.sqrt(lateralArcLen * lateralArcLen + alongFromZero * alongFromZero);
            // The extra block lets columns just outside halfWidth still record the tube.
            if (dist <= tube.halfWidth() + 1.0) {
                double cxT = site.cx + Math.cos(thetaAt) * rc;
                double czT = site.cz + Math.sin(thetaAt) * rc;
                double surface = site.smoothSurface(cxT, czT);
                if (!Double.isNaN(surface)) {
                    double centerY = surface - tube.depthAt(rc);
                    // only tube sections whose center lies above y=64
                    if (centerY > 64.0) {
                        column.addTube(dist, centerY, tube.halfWidth(), tube.halfHeight());
                    }
                }
            }
            // skylights: vertical openings from the surface down into the tube
            for (double rs : tube.skylights()) {
                double sx = site.cx + Math.cos(tube.thetaAt(rs)) * rs;
                double sz = site.cz + Math.sin(tube.thetaAt(rs)) * rs;
                double d = Math.hypot(px - sx, pz - sz);
                if (d <= tube.skylightRadius() + 0.5) {
                    double surface = site.smoothSurface(sx, sz);
                    if (!Double.isNaN(surface)) {
                        double bottom = surface - tube.depthAt(rs);
                        // The skylight spans from the tube center depth up to 8 blocks above the
                        // surface, so the opening breaks through any terrain bump.
                        column.addSkylight(d, bottom, surface + 8.0, tube.skylightRadius());
                    }
                }
            }
        }
    }
}

package dev.galacticraft.mod.client.render.dimension;

import dev.galacticraft.mod.world.dimension.SpaceTravel;

import java.util.ArrayList;
import java.util.List;
import java.util.SplittableRandom;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import net.minecraft.class_156;
import net.minecraft.class_243;

/**
 * Deterministic asteroid distribution for the belt around the Sun. A torus gives the field its
 * shape; radial gaps and clearances around bodies then thin it out.
 *
 * The field is a pure function of absolute position: cells tile the world and seed from their own
 * indices, never from where the viewer happens to be, so the same rock always appears in the same
 * place.
 *
 * Two grains. The fine grain covers the surroundings of the viewer. The coarse grain covers the
 * whole belt and is built once, off the render thread.
 */
public final class AsteroidBeltField {
    /** Belt radii in render units from the Sun. */
    public static final double INNER = 14000.0;
    public static final double OUTER = 19500.0;

    /** Half the vertical thickness. */
    public static final double HALF_THICKNESS = 800.0;

    /** Nothing is permitted this close to a body's surface. */
    public static final double CLEARANCE = 300.0;

    /** Radial gaps in the population. */
    private static final double[] GAPS = {15833.0, 17300.0, 17896.0, 19363.0};

    /** Cell sizes of the fine and the coarse grain. */
    private static final int SMALL_CELL = 128;
    private static final int LARGE_CELL = 512;

    private static final class_243 SUN = SpaceTravel.SUN_POSITION;

    /**
     * Bodies whose vicinity is cleared. Swapped through {@link #configure}; never mutated in place.
     */
    private static volatile List<SpaceTravel.Destination> clearanceBodies = SpaceTravel.DESTINATIONS;

    /** Replaces what bodies the field clears and throws away anything built around the old answer. */
    public static synchronized void configure(List<SpaceTravel.Destination> bodies) {
        // Equal lists keep the built coarse grain. Otherwise an unmodifiable copy is stored, so
        // later changes to the caller's list do not reach the field, and the coarse grain is
        // dropped so the next large() or warm() rebuilds it.
        if (!clearanceBodies.equals(bodies)) {
            clearanceBodies = List.copyOf(bodies);
            large = null;
        }
    }

    /**
     * The coarse-grain rocks, built off the render thread by {@link #warm()}. Volatile because the
     * build publishes it and the frame reads it; null until it is built.
     */
    private static volatile List<Cube> large;
    private static volatile boolean warming;

    public record Cube(double x, double y, double z, double half, int texture) {
    }

    private AsteroidBeltField() {
    }

    /** Relative probability that a point holds an asteroid. Zero outside the belt. */
    public static double density(class_243 p) {
        return density(p.field_1352, p.field_1351, p.field_1350);
    }

    public static double density(double x, double y, double z) {
        final double dx = x - SUN.field_1352, dz = z - SUN.field_1350;
        final double r = Math.hypot(dx, dz);
        final double dy = y - SUN.field_1351;
        // The bounds are exclusive: a point exactly at INNER, at OUTER or on the slab surface gets
        // zero.
        if (r <= INNER || r >= OUTER || Math.abs(dy) >= HALF_THICKNESS) return 0.0;
        /* Fades in over the inner 12% and out over the outer 15%, peaking mid-belt. */
        final double t = (r - INNER) / (OUTER - INNER);
        // t runs from 0 to 1 across the belt. At t = 0.5 every factor here is 1, so d = 1; at t =
        // 0.06 the inner fade gives 0.5. Each gap then scales d by 0.1 at its radius and by about
        // 0.67 at 110 units from it.
        double d = smooth(t / 0.12) * smooth((1.0 - t) / 0.15) * (0.45 + 0.55 * Math.sin(Math.PI * t));
        /* Narrow radial gaps. */
        for (double gap : GAPS) d *= 1.0 - 0.9 * Math.exp(-square((r - gap) / 110.0));
        /* The plane, denser at its middle than its surfaces. */
        d *= Math.exp(-square(dy / 400.0));
        /* Fade out near every clearance body. */
        for (SpaceTravel.Destination body : clearanceBodies) {
            // Example: radius 100 gives clear ≈ 473. Density is zero within that distance of the
            // centre, and this body's factor reaches 1 at about 773.
            final double clear = body.radius() * Math.sqrt(3.0) + CLEARANCE;
            final class_243 c = body.center();
            d *= smooth((Math.sqrt(square(x - c.field_1352) + square(y - c.field_1351) + square(z - c.field_1350)) - clear) / CLEARANCE);
        }
        return d;
    }

    /** Calls {@code out} with every fine-grain cube within {@code radius} of {@code center}. */
    public static void near(class_243 center, double radius, Consumer<Cube> out) {
        cells(center, radius, SMALL_CELL, out);
    }

    /** Every coarse-grain cube in the whole belt. Slow on first call; cached afterwards. */
    public static synchronized List<Cube> large() {
        if (large == null) {
            final List<Cube> rocks = new ArrayList<>();
            // Sampling around the Sun out to OUTER covers the whole ring. Holding the class lock
            // means concurrent callers build it only once.
            cells(SUN, OUTER, LARGE_CELL, rocks::add);
            large = List.copyOf(rocks);
        }
        return large;
    }

    /**
     * Starts building the coarse grain off the render thread, so no frame has to pay for the whole
     * belt. Also runs one fine-grain query inside the belt.
     */
    public static synchronized void warm() {
        // The flag keeps a second async build from starting while one runs. The finally block
        // clears it even if the build throws, so a later call can retry.
        if (large == null && !warming) {
            warming = true;
            CompletableFuture.runAsync(() -> {
                try {
                    large();
                    // This point lies 16000 from the Sun, inside the belt; the cubes it yields are
                    // discarded.
                    near(SUN.method_1031(16000.0, 0.0, 0.0), 600.0, c -> { });
                } finally {
                    synchronized (AsteroidBeltField.class) {
                        warming = false;
                    }
                }
            }, class_156.method_18349());
        }
    }

    /** The coarse-grain cubes if they have finished building; an empty list until then. */
    public static List<Cube> largeIfReady() {
        // The volatile is read once, so the null test and the return see the same list. This never
        // blocks; it only starts the build.
        final List<Cube> ready = large;
        if (ready == null && !warming) warm();
        return ready == null ? List.of() : ready;
    }

    private static void cells(class_243 center, double radius, int size, Consumer<Cube> out) {
        // The y range is clamped to the belt's slab, where density can be non-zero. floor followed
        // by floorDiv sends negative coordinates to the lower cell: -1 with size 128 gives cell
        // -1, not 0.
        final int y0 = Math.floorDiv((int) Math.floor(Math.max(center.field_1351 - radius, SUN.field_1351 - HALF_THICKNESS)), size);
        final int y1 = Math.floorDiv((int) Math.floor(Math.min(center.field_1351 + radius, SUN.field_1351 + HALF_THICKNESS)), size);
        final int x0 = Math.floorDiv((int) Math.floor(center.field_1352 - radius), size);
        final int x1 = Math.floorDiv((int) Math.floor(center.field_1352 + radius), size);
        final int z0 = Math.floorDiv((int) Math.floor(center.field_1350 - radius), size);
        final int z1 = Math.floorDiv((int) Math.floor(center.field_1350 + radius), size);
        /* Widened by about half a cell diagonal so cells straddling the radius are kept. */
        final double reach = radius + size * 0.87;
        for (int cx = x0; cx <= x1; cx++) {
            for (int cz = z0; cz <= z1; cz++) {
                /* Skip columns outside the belt's ring. */
                final double mx = (cx + 0.5) * size, mz = (cz + 0.5) * size;
                final double orbit = Math.hypot(mx - SUN.field_1352, mz - SUN.field_1350);
                // There is one cell of slack on each side, since a cell's rocks can fall anywhere
                // inside it. With size 512 the kept orbits run from 13488 to 20012.
                if (orbit < INNER - size || orbit > OUTER + size) continue;
                for (int cy = y0; cy <= y1; cy++) {
                    final double my = (cy + 0.5) * size;
                    if (square(mx - center.field_1352) + square(my - center.field_1351) + square(mz - center.field_1350) > reach * reach) continue;
                    cell(cx, cy, cz, size, out);
                }
            }
        }
    }

    private static void cell(int cx, int cy, int cz, int size, Consumer<Cube> out) {
        final boolean large = size == LARGE_CELL;
        /* Seeded from the cell's own indices, so a cell always yields the same rocks. */
        final SplittableRandom random = new SplittableRandom(cx * -7046029254386353131L ^ cy * -4417276706812531889L ^ cz * 1609587929392839161L ^ size);
        // The output depends on the exact order and number of draws. Adding, removing or moving
        // one draw changes every rock after it in the cell.
        for (int attempt = 0, n = large ? 3 : 2; attempt < n; attempt++) {
            final double x = (cx + random.nextDouble()) * size;
            final double y = (cy + random.nextDouble()) * size;
            final double z = (cz + random.nextDouble()) * size;
            // Coarse half-sizes run from 6 to 14. Fine ones run from 1 to 5, skewed small by the
            // square.
            final double half = large ? 6 + random.nextDouble() * 8 : 1 + square(random.nextDouble()) * 4;
            /* Material is rare; ore rarer. */
            final double roll = random.nextDouble();
            // 6% of rocks get texture 3, 4% get texture 4, and the other 90% get one of 0–2. These
            // indices select entries of the renderer's TEXTURES.
            final int texture = roll < 0.06 ? 3 : roll < 0.10 ? 4 : random.nextInt(3);
            final int companions = random.nextInt(3);
            // density never exceeds 1, so an attempt is accepted at most 50% of the time for the
            // coarse grain and 70% for the fine grain.
            final boolean accepted = random.nextDouble() < density(x, y, z) * (large ? 0.5 : 0.7);
            if (!accepted) continue;
            out.accept(new Cube(x, y, z, half, texture));
            /* Smaller companions clustered around the accepted rock. */
            for (int i = 0; i < companions; i++) {
                // There are zero to two companions, each 45–85% of the parent's size. Each is
                // offset up to the parent's half-size on every axis and shares its texture;
                // companions may fall outside the cell.
                final double part = half * (0.45 + random.nextDouble() * 0.4);
                out.accept(new Cube(x + (random.nextDouble() * 2 - 1) * half, y + (random.nextDouble() * 2 - 1) * half, z + (random.nextDouble() * 2 - 1) * half, part, texture));
            }
        }
    }

    private static double smooth(double t) {
        // This is a clamped smoothstep: 0 at or below 0, 1 at or above 1, and 0.5 at 0.5.
        t = Math.min(1.0, Math.max(0.0, t));
        return t * t * (3.0 - 2.0 * t);
    }

    private static double square(double v) {
        return v * v;
    }
}

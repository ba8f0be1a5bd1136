package dev.galacticraft.mod.util;

/**
 * Fluid amounts: machines count fluid in droplets, 81,000 to the bucket.
 */
public final class FluidUtil {
    public static final long DROPLETS_PER_BUCKET = 81_000L;

    private FluidUtil() {
    }

    public static long bucketsToDroplets(long buckets) {
        return buckets * DROPLETS_PER_BUCKET;
    }
}

package dev.galacticraft.mod.world.dimension.jupiter;

import dev.galacticraft.mod.content.GCBlocks;

import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_238;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3532;
import net.minecraft.class_7138;

/**
 * Finds (or builds) a rocket landing spot on Jupiter: the nearest surface site in
 * the y=208..240 band with footing and open air, or else a 17×17 packed-cloud
 * platform built higher up, with a launch pad on top.
 */
public final class JupiterLanding {
    private JupiterLanding() {
    }

    public static Optional<class_2338> prepare(class_3218 level, double sourceX, double sourceZ) {
        // The 280-block margin covers the farthest reach: 8 rings × 32 = 256 plus the 5-block
        // support radius, and 4 shifts × 32 + 8 for the platform.
        int x = class_3532.method_15357(class_3532.method_15350(sourceX, level.method_8621().method_11976() + 280, level.method_8621().method_11963() - 280));
        int z = class_3532.method_15357(class_3532.method_15350(sourceZ, level.method_8621().method_11958() + 280, level.method_8621().method_11977() - 280));

        // Ring search around the arrival point, closest rings first, columns 32 blocks apart.
        class_2794 generator = level.method_14178().method_12129();
        class_7138 randomState = level.method_14178().method_41248();
        for (int ring = 0; ring <= 8; ring++) {
            for (int dx = -ring; dx <= ring; dx++) {
                for (int dz = -ring; dz <= ring; dz++) {
                    // Only the ring's perimeter, so each column is visited once: 17 × 17 = 289
                    // columns in total.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != ring) continue;
                    int cx = x + dx * 32;
                    int cz = z + dz * 32;
                    // Estimate the surface height from the generator before loading the chunk.
                    int estimate = generator.method_16397(cx, cz, class_2902.class_2903.field_13194, level, randomState);
                    // Rejected on the estimate alone, so out-of-band columns never load their
                    // chunk.
                    if (estimate < 208 || estimate > 240) continue;

                    level.method_8497(cx >> 4, cz >> 4);
                    // The height is read again after loading, since it can differ from the
                    // estimate.
                    class_2338 site = new class_2338(cx, level.method_8624(class_2902.class_2903.field_13202, cx, cz), cz);
                    if (site.method_10264() < 208 || site.method_10264() > 240) continue;
                    // Land on an existing pad rather than on top of it.
                    if (level.method_8320(site.method_10074()).method_27852(GCBlocks.ROCKET_LAUNCH_PAD)) site = site.method_10074();
                    if (!hasSupport(level, site)) continue;
                    // Checks an 11×11 box, 9 blocks tall.
                    if (!clear(level, site, 5, 9, true)) continue;

                    installPad(level, site);
                    return Optional.of(site);
                }
            }
        }

        // Built spot: a packed-cloud platform at y=240..288, trying a few spots to the east.
        for (int y = 240; y <= 288; y += 16) {
            for (int shift = 0; shift <= 4; shift++) {
                class_2338 site = new class_2338(x + shift * 32, y, z);
                // The box starts one below the site, so the platform layer is confirmed empty
                // before it is filled.
                if (!clear(level, site.method_10074(), 8, 11, false)) continue; // platform spot: open above
                for (int px = -8; px <= 8; px++) {
                    for (int pz = -8; pz <= 8; pz++) {
                        level.method_8501(site.method_10069(px, -1, pz), GCBlocks.PACKED_CLOUD.method_9564());
                    }
                }
                installPad(level, site);
                return Optional.of(site);
            }
        }

        // Reached only when all 20 built spots are blocked.
        return Optional.empty();
    }

    /** Solid footing under the whole 11×11 area around the site. */
    private static boolean hasSupport(class_3218 level, class_2338 site) {
        for (int x = -5; x <= 5; x++) {
            for (int z = -5; z <= 5; z++) {
                class_2338 below = site.method_10069(x, -1, z);
                if (!level.method_8320(below).method_26206(level, below, class_2350.field_11036)) return false;
            }
        }
        return true;
    }

    /** Open air in the box above the site and no entity in it ({@code allowPad} accepts launch pads at the site's level). */
    private static boolean clear(class_3218 level, class_2338 site, int radius, int height, boolean allowPad) {
        for (class_2338 pos : class_2338.method_10097(site.method_10069(-radius, 0, -radius), site.method_10069(radius, height - 1, radius))) {
            class_2680 state = level.method_8320(pos);
            // Pad blocks are accepted only at the site's own y; anywhere else they block the site.
            if (!state.method_26215() && !(allowPad && pos.method_10264() == site.method_10264() && state.method_27852(GCBlocks.ROCKET_LAUNCH_PAD))) return false;
        }
        return level.method_8335(null, new class_238(site).method_1009(radius, height, radius)).isEmpty();
    }

    /** Places a 3×3 launch pad centred on the site, unless one is already there. */
    private static void installPad(class_3218 level, class_2338 site) {
        // Only the centre is checked; a pad there skips all nine placements.
        if (level.method_8320(site).method_27852(GCBlocks.ROCKET_LAUNCH_PAD)) return;

        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                level.method_8501(site.method_10069(x, 0, z), GCBlocks.ROCKET_LAUNCH_PAD.method_9564());
            }
        }
    }
}

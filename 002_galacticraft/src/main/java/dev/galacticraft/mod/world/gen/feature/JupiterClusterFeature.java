/*
 * Places a small scatter of cluster blocks on the faces of dense cloud. Each call first decides
 * between hanging and standing. It then scans the origin's column between minY and maxY for air
 * blocks with dense cloud on the support side, and picks one at random as the seed. Around that
 * seed it drops 2 to 6 clusters, each snapped onto the same kind of face by nearestFace. The
 * hanging choice sets both the side that is searched and the HANGING state of every placed block.
 */
package dev.galacticraft.mod.world.gen.feature;

import dev.galacticraft.mod.content.GCBlocks;
import dev.galacticraft.mod.content.block.jupiter.JupiterBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5281;
import net.minecraft.class_5819;
import net.minecraft.class_5821;

/**
 * Small clusters on dense-cloud faces. Each placement either hangs the growth
 * from dense-cloud ceilings or stands it on dense-cloud floors, scattered
 * around one randomly chosen face in the column.
 */
public class JupiterClusterFeature extends class_3031<class_3111> {
    private final class_2248 cluster;
    private final int minY;
    private final int maxY;
    /**
     * Compared against a float in [0, 1), so 0 never hangs and 1 always hangs.
     */
    private final float hangingChance;

    public JupiterClusterFeature(class_2248 cluster, int minY, int maxY, float hangingChance) {
        super(class_3111.field_24893);
        this.cluster = cluster;
        this.minY = minY;
        this.maxY = maxY;
        this.hangingChance = hangingChance;
    }

    @Override
    public boolean method_13151(class_5821<class_3111> context) {
        class_5281 level = context.method_33652();
        class_5819 random = context.method_33654();
        class_2338 origin = context.method_33655();
        boolean hanging = random.method_43057() < this.hangingChance;
        List<class_2338> faces = this.faces(level, origin.method_10263(), origin.method_10260(), hanging);
        if (faces.isEmpty()) return false;
        class_2338 seed = faces.get(random.method_43048(faces.size()));
        int placed = 0;
        // count is 2 to 6; the loop allows three tries per wanted block, so at most 18 attempts,
        // and it stops early once count blocks are placed.
        int count = 2 + random.method_43048(5);
        for (int i = 0; i < count * 3 && placed < count; i++) {
            // Offsets run from -3 to 3 on each axis, a 7 by 7 patch centred on the seed, and the
            // vertical search starts from the seed's own height.
            int x = seed.method_10263() + random.method_43048(7) - 3;
            int z = seed.method_10260() + random.method_43048(7) - 3;
            class_2338 spot = nearestFace(level, x, seed.method_10264(), z, hanging);
            // A column with no suitable face within 3 blocks of the seed's height just uses up one
            // try.
            if (spot == null) continue;
            level.method_8652(spot, this.cluster.method_9564().method_11657(JupiterBlocks.Cluster.HANGING, hanging), 2);
            placed++;
        }
        return placed > 0;
    }

    private List<class_2338> faces(class_5281 level, int x, int z, boolean hanging) {
        List<class_2338> faces = new ArrayList<>();
        class_2338.class_2339 pos = new class_2338.class_2339(x, this.maxY, z);
        // Hanging wants dense cloud above the air block (a ceiling); standing wants it below (a
        // floor).
        class_2350 support = hanging ? class_2350.field_11036 : class_2350.field_11033;
        // Scans top down and includes both ends, so the list runs from high to low; with minY
        // above maxY it stays empty and generation returns false.
        for (int y = this.maxY; y >= this.minY; y--) {
            pos.method_33098(y);
            if (level.method_22347(pos) && level.method_8320(pos.method_10093(support)).method_27852(GCBlocks.DENSE_CLOUD)) {
                // Copied to an immutable position because pos is reused on the next pass.
                faces.add(pos.method_10062());
            }
        }
        return faces;
    }

    private static class_2338 nearestFace(class_5281 level, int x, int y, int z, boolean hanging) {
        class_2350 support = hanging ? class_2350.field_11036 : class_2350.field_11033;
        class_2338.class_2339 pos = new class_2338.class_2339();
        // Checks heights in the order y, y+1, y-1, y+2, y-2 and so on out to 3, so the face
        // nearest the seed's height wins and the upper one wins ties.
        for (int dy = 0; dy <= 3; dy++) {
            for (int sign : new int[]{1, -1}) {
                pos.method_10103(x, y + dy * sign, z);
                if (level.method_22347(pos) && level.method_8320(pos.method_10093(support)).method_27852(GCBlocks.DENSE_CLOUD)) {
                    return pos.method_10062();
                }
            }
        }
        return null;
    }
}

/*
 * Tracks spherical oxygen bubbles per level as a map from packed distributor positions to squared
 * radii, and answers whether a position lies inside any of them. Distributors report changes
 * through update, and covers walks every entry, dropping an entry whose distributor block entity
 * is gone once that entry would have matched. The map is created lazily: on a class_3218 level it
 * comes from Bubbles.get and is saved and reloaded as two parallel arrays; on any other level it
 * is a plain in-memory Bubbles.
 */
package dev.galacticraft.mod.machine;

import dev.galacticraft.mod.content.block.entity.machine.OxygenBubbleDistributorBlockEntity;

import it.unimi.dsi.fastutil.longs.Long2IntMap;
import it.unimi.dsi.fastutil.longs.Long2IntOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectIterator;

import net.minecraft.class_18;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_4076;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

public final class OxygenBubbleManager {
    private final class_1937 level;
    private @Nullable Bubbles bubbles;

    public OxygenBubbleManager(class_1937 level) {
        this.level = level;
    }

    public void update(class_2338 pos, int radiusSquared) {
        Bubbles bubbles = bubbles();
        long key = pos.method_10063();
        // A negative radius removes the entry. Both remove and put return the previous value, or
        // -1 when there was none, so method_80 runs only when the stored value differs; for
        // example, sending 16 again for a stored 16 does nothing.
        int oldRadiusSquared = radiusSquared < 0 ? bubbles.radiiSquared.remove(key) : bubbles.radiiSquared.put(key, radiusSquared);
        if (oldRadiusSquared != radiusSquared) {
            bubbles.method_80();
        }
    }

    public boolean covers(class_2338 pos, @Nullable OxygenBubbleDistributorBlockEntity exclude) {
        Bubbles bubbles = bubbles();
        if (bubbles.radiiSquared.isEmpty()) return false;
        boolean hasExclude = exclude != null;
        // The value 0 is only a placeholder, because excludePos is compared only when hasExclude
        // is set.
        long excludePos = hasExclude ? exclude.method_11016().method_10063() : 0;

        ObjectIterator<Long2IntMap.Entry> iterator = bubbles.radiiSquared.long2IntEntrySet().fastIterator();
        while (iterator.hasNext()) {
            Long2IntMap.Entry entry = iterator.next();
            long pos1 = entry.getLongKey();
            if (hasExclude && pos1 == excludePos) continue;

            long dx = pos.method_10263() - class_2338.method_10061(pos1);
            // The bubble centre is one unit above the stored position on the dy axis. The long
            // arithmetic keeps the squared sums from overflowing int.
            long dy = pos.method_10264() - (class_2338.method_10071(pos1) + 1);
            long dz = pos.method_10260() - class_2338.method_10083(pos1);
            // The test is inclusive: with a radius squared of 25, offsets of (3, 4, 0) sum to 25
            // and count as covered.
            if (dx * dx + dy * dy + dz * dz <= entry.getIntValue()) {
                // Entries whose distributor no longer exists are dropped
                if (isLeftOver(pos1)) {
                    // Removing through the iterator keeps the walk valid. A stale entry that never
                    // lies near a queried pos stays in the map.
                    iterator.remove();
                    bubbles.method_80();
                    continue;
                }

                return true;
            }
        }

        return false;
    }

    private boolean isLeftOver(long pos) {
        class_2338 bPos = class_2338.method_10092(pos);
        class_2818 chunk = level.method_8398().method_21730(class_4076.method_18675(bPos.method_10263()), class_4076.method_18675(bPos.method_10260()));
        // A null chunk keeps the entry, since its block entity cannot be checked.
        return chunk != null && !(chunk.method_12201(bPos, class_2818.class_2819.field_12859) instanceof OxygenBubbleDistributorBlockEntity);
    }

    private Bubbles bubbles() {
        if (bubbles == null) {
            bubbles = level instanceof class_3218 serverLevel ? Bubbles.get(serverLevel) : new Bubbles();
        }
        return bubbles;
    }

    public static final class Bubbles extends class_18 {
        private static final String ID = "galacticraft_oxygen_bubbles";
        private static final String DISTRIBUTORS = "distributors";
        private static final String RADII_SQUARED = "radii_squared";

        private final Long2IntOpenHashMap radiiSquared;

        private Bubbles() {
            this.radiiSquared = new Long2IntOpenHashMap();
            // The value -1 marks absence for radiusSquared, update and covers.
            this.radiiSquared.defaultReturnValue(-1);
        }

        public int radiusSquared(class_2338 pos) {
            return radiiSquared.get(pos.method_10063());
        }

        @Override
        public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
            // Keys and values are read from the same map in matching iteration order, so index i
            // in both arrays forms one pair.
            tag.method_10564(DISTRIBUTORS, radiiSquared.keySet().toLongArray());
            tag.method_10539(RADII_SQUARED, radiiSquared.values().toIntArray());
            return tag;
        }

        public static Bubbles load(class_2487 tag, class_7225.class_7874 registries) {
            Bubbles bubbles = new Bubbles();
            long[] distributors = tag.method_10565(DISTRIBUTORS);
            int[] radiiSquared = tag.method_10561(RADII_SQUARED);
            // If the arrays differ in length, pairs are read only up to the shorter one, and the
            // extra items are ignored.
            for (int i = 0; i < Math.min(distributors.length, radiiSquared.length); i++) {
                bubbles.radiiSquared.put(distributors[i], radiiSquared[i]);
            }
            return bubbles;
        }

        public static Bubbles get(class_3218 level) {
            return level.method_17983().method_17924(new class_18.class_8645<>(Bubbles::new, Bubbles::load, null), ID);
        }
    }
}

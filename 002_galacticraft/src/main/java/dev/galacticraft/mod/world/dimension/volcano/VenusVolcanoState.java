/*
 * Holds each volcano site's eruption keyed by site id, saved as a "volcanoes" list of the
 * eruptions' own compound tags and rebuilt by load. The manager reads and changes the map directly
 * and calls method_80 after each change so the state is written out.
 */
package dev.galacticraft.mod.world.dimension.volcano;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

/**
 * Persistent eruption state for the volcano sites of a level, so eruptions survive the world being
 * closed and reopened.
 */
public class VenusVolcanoState extends class_18 {
    public static final String ID = "galacticraft_venus_volcanoes";

    /**
     * Package-private so the manager can add, replace and remove eruptions in place; keys must
     * match each eruption's siteId.
     */
    final Long2ObjectOpenHashMap<VolcanoEruption> eruptions = new Long2ObjectOpenHashMap<>();

    public VolcanoEruption get(long siteId) {
        return this.eruptions.get(siteId);
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
        class_2499 list = new class_2499();
        for (VolcanoEruption eruption : this.eruptions.values()) list.add(eruption.save());
        tag.method_10566("volcanoes", list);
        return tag;
    }

    public static VenusVolcanoState load(class_2487 tag, class_7225.class_7874 registries) {
        VenusVolcanoState state = new VenusVolcanoState();
        // 10: compound tag entries
        for (class_2520 entry : tag.method_10554("volcanoes", 10)) {
            VolcanoEruption eruption = VolcanoEruption.load((class_2487) entry);
            // If two saved entries share a siteId, the later one replaces the earlier.
            state.eruptions.put(eruption.siteId, eruption);
        }
        return state;
    }

    public static VenusVolcanoState get(class_3218 level) {
        // One instance per level, stored under ID; with no saved data the constructor supplies an
        // empty state.
        return level.method_17983().method_17924(
                new class_18.class_8645<>(VenusVolcanoState::new, VenusVolcanoState::load, null), ID);
    }
}

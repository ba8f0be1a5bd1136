package dev.galacticraft.mod.machine;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongSet;

import net.minecraft.class_1937;
import net.minecraft.class_2338;

/**
 * The spaces that oxygen sealers of a level hold sealed, each kept under its sealer's position.
 */
public final class SealerManager {
    private final Long2ObjectOpenHashMap<LongSet> sealed = new Long2ObjectOpenHashMap<>();

    /** One manager per level; it needs nothing of the level itself. */
    public SealerManager(class_1937 level) {
    }

    /** Records the positions (packed) that a sealer now holds sealed, replacing what it held before. */
    public void set(class_2338 sealer, LongSet volume) {
        this.sealed.put(sealer.method_10063(), volume);
    }

    public void remove(class_2338 sealer) {
        this.sealed.remove(sealer.method_10063());
    }

    public boolean isSealed(class_2338 pos) {
        long packed = pos.method_10063();
        for (LongSet volume : this.sealed.values()) {
            if (volume.contains(packed)) return true;
        }
        return false;
    }
}

package dev.galacticraft.mod.content.entity;

import dev.galacticraft.mod.content.item.GCItems;

import net.minecraft.class_1299;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_3857;

/**
 * A chunk of meteor thrown through the air, drawn as its item.
 */
public class ThrowableMeteorChunkEntity extends class_3857 {
    public ThrowableMeteorChunkEntity(class_1299<? extends ThrowableMeteorChunkEntity> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected class_1792 method_16942() {
        return GCItems.THROWABLE_METEOR_CHUNK;
    }
}

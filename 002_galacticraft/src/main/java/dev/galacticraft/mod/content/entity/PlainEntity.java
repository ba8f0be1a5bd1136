package dev.galacticraft.mod.content.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2945;

/**
 * The plain entity behind each entity type whose content is not in the mod yet and that is no
 * living thing.
 */
public class PlainEntity extends class_1297 {
    public PlainEntity(class_1299<?> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /** It keeps no data of its own. */
    @Override
    protected void method_5652(class_2487 tag) {
    }

    @Override
    protected void method_5749(class_2487 tag) {
    }
}

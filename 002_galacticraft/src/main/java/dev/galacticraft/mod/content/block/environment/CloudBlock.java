package dev.galacticraft.mod.content.block.environment;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

/**
 * Cloud block that softens falls onto it.
 */
public final class CloudBlock extends class_2248 {
    public CloudBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    /**
     * Overrides landing without calling super, so this 0.2 multiplier replaces the normal one and
     * falls always use the fall damage source.
     */
    @Override
    public void method_9554(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        // Soft landing: fall damage is cut to a fifth.
        entity.method_5747(fallDistance, 0.2F, level.method_48963().method_48827());
    }
}

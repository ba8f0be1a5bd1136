/*
 * Each display tick, one time in five and only while the block above is air, emits one
 * slow-drifting particle from a random point on the top face, just above the surface.
 */
package dev.galacticraft.mod.content.block.environment;

import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

/**
 * Solid carbon dioxide. Gives off a faint sublimation plume when nothing covers it.
 */
public class DryIceBlock extends class_2248 {
    public DryIceBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        // The one-in-five roll comes before the block lookup, so about 80% of ticks return without
        // reading the block above.
        if (random.method_43048(5) != 0 || !level.method_8320(pos.method_10084()).method_26215()) return;
        double x = pos.method_10263() + random.method_43058();
        double z = pos.method_10260() + random.method_43058();
        // Horizontal drift stays within ±0.01, since (r - 0.5) spans -0.5 to 0.5 before scaling by
        // 0.02.
        level.method_8406(class_2398.field_46911, x, pos.method_10264() + 1.02, z,
                (random.method_43058() - 0.5D) * 0.02D, 0.003D, (random.method_43058() - 0.5D) * 0.02D);
    }
}

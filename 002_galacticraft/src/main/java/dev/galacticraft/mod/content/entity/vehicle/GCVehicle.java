package dev.galacticraft.mod.content.entity.vehicle;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2945;

/**
 * A vehicle of the mod.
 */
public abstract class GCVehicle extends class_1297 {
    protected GCVehicle(class_1299<?> type, class_1937 level) {
        super(type, level);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    /** The number of steps over which a position sent to the client is eased in. */
    protected abstract int interpolationSteps(int requested);
}

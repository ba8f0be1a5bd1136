// Stand-in for the machine library's ResourceFilters, not the real one: the filters that the mod
// names. An item can give or take energy when its stacks come holding an amount of it
// (MLDataComponents.AMOUNT); the only items that hold a fluid are the bucket and the water bucket.
package dev.galacticraft.machinelib.api.filter;

import dev.galacticraft.machinelib.api.component.MLDataComponents;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_3611;
import net.minecraft.class_3612;

public final class ResourceFilters {
    public static final ResourceFilter<class_1792> CAN_EXTRACT_ENERGY = (item, components) -> item.method_7854().method_57826(MLDataComponents.AMOUNT.get());
    public static final ResourceFilter<class_1792> CAN_INSERT_ENERGY = CAN_EXTRACT_ENERGY;

    /** Only this one resource. */
    public static <T> ResourceFilter<T> ofResource(T resource) {
        return (candidate, components) -> candidate == resource;
    }

    /** Items that can take in the fluid: an empty bucket takes water. */
    public static ResourceFilter<class_1792> canInsertFluid(class_3611 fluid) {
        return (item, components) -> item == class_1802.field_8550 && fluid == class_3612.field_15910;
    }

    /** Items that can give out the fluid: a water bucket gives water. */
    public static ResourceFilter<class_1792> canExtractFluid(class_3611 fluid) {
        return (item, components) -> item == class_1802.field_8705 && fluid == class_3612.field_15910;
    }

    private ResourceFilters() {
    }
}

// Stand-in for the machine library's ResourceFilters, not the real one: the filters that the mod
// names. An item can give or take energy when it is a battery, which no item of this build is.
package dev.galacticraft.machinelib.api.filter;

import net.minecraft.class_1792;

public final class ResourceFilters {
    public static final ResourceFilter<class_1792> CAN_EXTRACT_ENERGY = (item, components) -> false;
    public static final ResourceFilter<class_1792> CAN_INSERT_ENERGY = (item, components) -> false;

    /** Only this one resource. */
    public static <T> ResourceFilter<T> ofResource(T resource) {
        return (candidate, components) -> candidate == resource;
    }

    private ResourceFilters() {
    }
}

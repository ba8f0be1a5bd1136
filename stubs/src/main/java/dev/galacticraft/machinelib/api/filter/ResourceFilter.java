// Stand-in for the machine library's ResourceFilter, not the real one: which resources a slot takes.
package dev.galacticraft.machinelib.api.filter;

import net.minecraft.class_9326;

@FunctionalInterface
public interface ResourceFilter<T> {
    boolean test(T resource, class_9326 components);
}

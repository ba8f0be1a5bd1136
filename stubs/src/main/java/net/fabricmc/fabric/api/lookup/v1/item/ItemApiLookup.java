// Stand-in for Fabric API's ItemApiLookup, not the real one: the API that an item stack gives, from
// the provider registered for its item.
package net.fabricmc.fabric.api.lookup.v1.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1935;

public final class ItemApiLookup<A, C> {
    private final Map<class_1792, ItemApiProvider<A, C>> providers = new HashMap<>();

    public void registerForItems(ItemApiProvider<A, C> provider, class_1935... items) {
        for (class_1935 item : items) this.providers.put(item.method_8389(), provider);
    }

    /** The stack's API, or null when its item has none. */
    public A find(class_1799 stack, C context) {
        ItemApiProvider<A, C> provider = stack.method_7960() ? null : this.providers.get(stack.method_7909());
        return provider == null ? null : provider.find(stack, context);
    }

    @FunctionalInterface
    public interface ItemApiProvider<A, C> {
        A find(class_1799 itemStack, C context);
    }
}

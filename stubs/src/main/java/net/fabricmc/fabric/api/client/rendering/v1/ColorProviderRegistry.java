// Stand-in for Fabric API's ColorProviderRegistry, not the real one: keeps the colour provider
// registered for each item and block, which the client asks for their tints.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.class_1792;
import net.minecraft.class_1935;
import net.minecraft.class_2248;
import net.minecraft.class_322;
import net.minecraft.class_326;

public final class ColorProviderRegistry<T, Provider> {
    public static final ColorProviderRegistry<class_1935, class_326> ITEM = new ColorProviderRegistry<>(class_1935::method_8389);
    public static final ColorProviderRegistry<class_2248, class_322> BLOCK = new ColorProviderRegistry<>(block -> block);

    private final Function<T, Object> key;
    private final Map<Object, Provider> providers = new HashMap<>();

    private ColorProviderRegistry(Function<T, Object> key) {
        this.key = key;
    }

    @SafeVarargs
    public final void register(Provider provider, T... objects) {
        for (T object : objects) this.providers.put(this.key.apply(object), provider);
    }

    /** The provider registered for the object, or null. */
    public Provider get(T object) {
        return this.providers.get(this.key.apply(object));
    }
}

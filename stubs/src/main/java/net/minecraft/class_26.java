// Stand-in for Minecraft's DimensionDataStorage, not the real one: keeps each saved data by name,
// and on save keeps its tag in memory, where a later lookup of a new storage reads it back.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> cache = new HashMap<>();
    private final Map<String, class_2487> saved;
    private final class_7225.class_7874 registries;

    public class_26(Map<String, class_2487> saved, class_7225.class_7874 registries) {
        this.saved = saved;
        this.registries = registries;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> factory, String name) {
        return (T) this.cache.computeIfAbsent(name, n -> {
            class_2487 tag = this.saved.get(n);
            return tag != null ? factory.deserializer().apply(tag, this.registries) : factory.constructor().get();
        });
    }

    /** Writes every dirty entry. */
    public void method_125() {
        this.cache.forEach((name, data) -> {
            if (!data.method_79()) return;
            this.saved.put(name, data.method_75(new class_2487(), this.registries));
            data.method_78(false);
        });
    }
}

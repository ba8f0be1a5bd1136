// Stand-in for Minecraft's ResourceKey, not the real one: keys are interned, so == compares them.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class class_5321<T> {
    private static final Map<String, class_5321<?>> KEYS = new ConcurrentHashMap<>();
    private static final class_2960 ROOT = class_2960.method_60655("minecraft", "root");

    private final class_2960 registry;
    private final class_2960 location;

    private class_5321(class_2960 registry, class_2960 location) {
        this.registry = registry;
        this.location = location;
    }

    @SuppressWarnings("unchecked")
    private static <T> class_5321<T> intern(class_2960 registry, class_2960 location) {
        return (class_5321<T>) KEYS.computeIfAbsent(registry + "/" + location, k -> new class_5321<>(registry, location));
    }

    /** A key of an entry of the registry that {@code registry} names. */
    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 location) {
        return intern(registry.location, location);
    }

    /** The key of a registry. */
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 location) {
        return intern(ROOT, location);
    }

    /** A codec of keys of one registry, written as their ids. */
    public static <T> com.mojang.serialization.Codec<class_5321<T>> method_39154(class_5321<? extends class_2378<T>> registry) {
        return class_2960.field_25139.xmap(id -> method_29179(registry, id), class_5321::method_29177);
    }

    public class_2960 method_29177() {
        return this.location;
    }

    public class_2960 method_41185() {
        return this.registry;
    }

    @Override
    public String toString() {
        return "ResourceKey[" + this.registry + " / " + this.location + "]";
    }
}

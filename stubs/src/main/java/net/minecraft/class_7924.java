// Stand-in for Minecraft's Registries (the registry keys), not the real one: only the keys that the mod names.
package net.minecraft;

public final class class_7924 {
    public static final class_5321<class_2378<class_5216.class_5487>> field_41244 = key("worldgen/noise");
    public static final class_5321<class_2378<class_1937>> field_41223 = key("dimension");
    public static final class_5321<class_2378<class_2874>> field_41241 = key("dimension_type");
    public static final class_5321<class_2378<class_8110>> field_42534 = key("damage_type");
    public static final class_5321<class_2378<class_1959>> field_41236 = key("worldgen/biome");
    public static final class_5321<class_2378<class_3195>> field_41246 = key("worldgen/structure");

    private class_7924() {
    }

    private static <T> class_5321<class_2378<T>> key(String path) {
        return class_5321.method_29180(class_2960.method_60655("minecraft", path));
    }
}

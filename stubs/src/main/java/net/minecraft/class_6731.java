// Stand-in for Minecraft's Noises, not the real one: the keys of the game's noise parameters that
// the mod names. The host holds none of the game's noise parameters, so these keys find no entry.
package net.minecraft;

public final class class_6731 {
    public static final class_5321<class_5216.class_5487> field_35389 = key("temperature");
    public static final class_5321<class_5216.class_5487> field_35390 = key("vegetation");
    public static final class_5321<class_5216.class_5487> field_35391 = key("continentalness");
    public static final class_5321<class_5216.class_5487> field_35392 = key("erosion");
    public static final class_5321<class_5216.class_5487> field_35393 = key("ridge");
    // The stand-in does not know the ids of these four, so it names each by its field.
    public static final class_5321<class_5216.class_5487> field_35373 = key("field_35373");
    public static final class_5321<class_5216.class_5487> field_35378 = key("field_35378");
    public static final class_5321<class_5216.class_5487> field_35382 = key("field_35382");
    public static final class_5321<class_5216.class_5487> field_35675 = key("field_35675");

    private class_6731() {
    }

    private static class_5321<class_5216.class_5487> key(String path) {
        return class_5321.method_29179(class_7924.field_41244, class_2960.method_60655("minecraft", path));
    }
}

// Stand-in for Minecraft's BlockTags, not the real one: only the tags that the mod names.
package net.minecraft;

public final class class_3481 {
    /** INFINIBURN_OVERWORLD */
    public static final class_6862<class_2248> field_25588 = key("infiniburn_overworld");
    /** DAMPENS_VIBRATIONS */
    public static final class_6862<class_2248> field_38835 = key("dampens_vibrations");
    /** ICE */
    public static final class_6862<class_2248> field_15467 = key("ice");

    private class_3481() {
    }

    private static class_6862<class_2248> key(String path) {
        return class_6862.method_40092(class_7923.field_41175.method_46765(), class_2960.method_60655("minecraft", path));
    }
}

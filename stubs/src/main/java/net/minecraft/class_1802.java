// Stand-in for Minecraft's Items, not the real one: the vanilla items that the mod names.
package net.minecraft;

public final class class_1802 {
    /** CHEST */
    public static final class_1792 field_8106 = register("chest", new class_1747(class_2246.field_10034, new class_1792.class_1793()));
    /** TNT */
    public static final class_1792 field_8626 = register("tnt", new class_1747(class_2246.field_10375, new class_1792.class_1793()));

    /** BUCKET */
    public static final class_1792 field_8550 = register("bucket", new class_1792(new class_1792.class_1793()));
    /** WATER_BUCKET */
    public static final class_1792 field_8705 = register("water_bucket", new class_1792(new class_1792.class_1793()));
    static {
        // The sculk sensor's block item (Items.SCULK_SENSOR, whose field no caller names).
        register("sculk_sensor", new class_1747(class_2246.field_28108, new class_1792.class_1793()));
        // Each banner's item.
        for (class_1767 color : class_1767.values()) register(color.method_7792() + "_banner", new class_1746(class_2215.method_9398(color), new class_1792.class_1793()));
    }

    private class_1802() {
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), item);
    }
}

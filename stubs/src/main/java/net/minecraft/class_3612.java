// Stand-in for Minecraft's Fluids, not the real one: only the fluids that the mod and the host use,
// registered in the fluid registry, each in the vanilla tags of its kind.
package net.minecraft;

public final class class_3612 {
    /** EMPTY */
    public static final class_3611 field_15906 = register("empty");
    /** WATER */
    public static final class_3611 field_15910 = register("water", class_3486.field_15517);
    /** LAVA */
    public static final class_3611 field_15908 = register("lava", class_3486.field_15518);

    private class_3612() {
    }

    @SafeVarargs
    private static class_3611 register(String path, class_6862<class_3611>... tags) {
        class_5321<class_3611> key = class_5321.method_29179(class_7923.field_41173.method_46765(), class_2960.method_60655("minecraft", path));
        class_3611 fluid = new class_3611();
        class_7923.field_41173.register(key, fluid);
        for (class_6862<class_3611> tag : tags) class_7923.field_41173.bindTag(tag, key);
        return fluid;
    }
}

// Stand-in for Minecraft's FluidTags, not the real one: only the fluid tags that the mod names.
package net.minecraft;

public final class class_3486 {
    /** WATER */
    public static final class_6862<class_3611> field_15517 = key("water");
    /** LAVA */
    public static final class_6862<class_3611> field_15518 = key("lava");

    private class_3486() {
    }

    private static class_6862<class_3611> key(String path) {
        return class_6862.method_40092(class_7923.field_41173.method_46765(), class_2960.method_60655("minecraft", path));
    }
}

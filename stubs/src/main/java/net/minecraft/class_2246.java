// Stand-in for Minecraft's Blocks, not the real one: only the blocks that the mod and the host use.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10340 = register("stone");
    public static final class_2248 field_28108 = register("sculk_sensor");
    public static final class_2248 field_10543 = register("cave_air");
    public static final class_2248 field_9987 = register("bedrock");
    /** MAGMA_BLOCK */
    public static final class_2248 field_10092 = register("magma_block");

    private class_2246() {
    }

    private static class_2248 register(String path) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", path), new class_2248(path));
    }
}

// Stand-in for Minecraft's Blocks, not the real one: only the blocks that the mod and the host use.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air");
    public static final class_2248 field_10340 = new class_2248("stone");

    private class_2246() {
    }
}

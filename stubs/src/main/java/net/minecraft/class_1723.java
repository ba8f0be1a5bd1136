// Stand-in for Minecraft's InventoryMenu, not the real one: the block atlas id that slot icons name.
package net.minecraft;

public class class_1723 {
    /** BLOCK_ATLAS */
    public static final class_2960 field_21668 = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");
}

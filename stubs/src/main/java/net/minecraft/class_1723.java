// Stand-in for Minecraft's InventoryMenu, not the real one: the menu of the player's own inventory,
// container 0, open whenever no other menu is (the stand-in holds none of its slots); and the block
// atlas id that slot icons name.
package net.minecraft;

public class class_1723 extends class_1703 {
    /** BLOCK_ATLAS */
    public static final class_2960 field_21668 = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");

    public class_1723() {
        super(null, 0);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int index) {
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return true;
    }
}

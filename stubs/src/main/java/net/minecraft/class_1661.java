// Stand-in for Minecraft's Inventory, not the real one: a player's inventory, knowing its player.
package net.minecraft;

public class class_1661 {
    /** player */
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }
}

// Stand-in for Minecraft's MenuConstructor, not the real one: makes a menu for a player.
package net.minecraft;

@FunctionalInterface
public interface class_1270 {
    class_1703 createMenu(int containerId, class_1661 inventory, class_1657 player);
}

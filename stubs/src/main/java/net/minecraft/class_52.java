// Stand-in for Minecraft's LootTable, not the real one: the stand-in holds no loot tables; the mod
// names them by their keys.
package net.minecraft;

public class class_52 {
}

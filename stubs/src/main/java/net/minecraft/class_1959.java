// Stand-in for Minecraft's Biome, not the real one: the mod only names biomes by their keys.
package net.minecraft;

public final class class_1959 {
}

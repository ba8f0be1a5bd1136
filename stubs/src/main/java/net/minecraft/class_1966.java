// Stand-in for Minecraft's BiomeSource, not the real one: what gives a chunk generator its biomes.
package net.minecraft;

public abstract class class_1966 {
}

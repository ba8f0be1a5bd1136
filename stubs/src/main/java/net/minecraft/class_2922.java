// Stand-in for Minecraft's ConfiguredWorldCarver, not the real one: the mod names configured
// carvers only through a biome's lookup.
package net.minecraft;

public final class class_2922<WC> {
}

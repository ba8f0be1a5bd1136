// Stand-in for Minecraft's Explosion, not the real one: one explosion, as its damage calculator is
// asked about it; it holds nothing that the mod reads.
package net.minecraft;

public class class_1927 {
}

// Stand-in for Minecraft's PlacedFeature, not the real one: the mod names placed features only by
// their keys.
package net.minecraft;

public final class class_6796 {
}

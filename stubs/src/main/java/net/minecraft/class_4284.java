// Stand-in for Minecraft's DataFixTypes, not the real one: the host upgrades no old data, so it has no types.
package net.minecraft;

public enum class_4284 {
}

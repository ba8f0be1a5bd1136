// Stand-in for Minecraft's Aquifer, not the real one: the stand-in world has no aquifers, and no
// caller asks one anything.
package net.minecraft;

public interface class_6350 {
}

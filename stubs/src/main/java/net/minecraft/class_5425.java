// Stand-in for Minecraft's ServerLevelAccessor, not the real one: a server's level, as a mob that
// spawns is given it.
package net.minecraft;

public interface class_5425 {
}

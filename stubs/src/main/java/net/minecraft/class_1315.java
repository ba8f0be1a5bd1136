// Stand-in for Minecraft's SpawnGroupData, not the real one: what mobs spawned together share.
package net.minecraft;

public interface class_1315 {
}

// Stand-in for Minecraft's CollisionContext, not the real one: the entity a shape is asked for
// holds nothing that the mod reads.
package net.minecraft;

public interface class_3726 {
}

// Stand-in for Minecraft's LevelReader, not the real one: only what the mod calls.
package net.minecraft;

public interface class_4538 {
    /** isUnobstructed: whether no other entity's box is in the way of this one's. */
    boolean method_8606(class_1297 entity);
}

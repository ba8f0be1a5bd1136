// Stand-in for Minecraft's MeleeAttackGoal, not the real one: a goal that the stand-in never runs.
package net.minecraft;

public class class_1366 extends class_1352 {
    public class_1366(class_1314 mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
    }
}

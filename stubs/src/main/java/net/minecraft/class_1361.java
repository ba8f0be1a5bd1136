// Stand-in for Minecraft's LookAtPlayerGoal, not the real one: a goal that the stand-in never runs.
package net.minecraft;

public class class_1361 extends class_1352 {
    public class_1361(class_1308 mob, Class<? extends class_1309> lookAtType, float lookDistance) {
    }
}

// Stand-in for Minecraft's RandomLookAroundGoal, not the real one: a goal that the stand-in never
// runs.
package net.minecraft;

public class class_1376 extends class_1352 {
    public class_1376(class_1308 mob) {
    }
}

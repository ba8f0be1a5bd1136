// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal, not the real one: a goal that the
// stand-in never runs.
package net.minecraft;

public class class_1394 extends class_1352 {
    public class_1394(class_1314 mob, double speedModifier) {
    }
}

// Stand-in for Minecraft's HurtByTargetGoal, not the real one: a goal that the stand-in never runs.
package net.minecraft;

public class class_1399 extends class_1352 {
    public class_1399(class_1314 mob, Class<?>... toIgnoreDamage) {
    }

    /** setAlertOthers */
    public class_1399 method_6318(Class<?>... toIgnoreAlert) {
        return this;
    }
}

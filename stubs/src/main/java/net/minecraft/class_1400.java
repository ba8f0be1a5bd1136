// Stand-in for Minecraft's NearestAttackableTargetGoal, not the real one: a goal that the stand-in
// never runs.
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1352 {
    public class_1400(class_1308 mob, Class<T> targetType, boolean mustSee) {
    }

    public class_1400(class_1308 mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
    }
}

// Stand-in for Minecraft's Monster, not the real one: a hostile mob.
package net.minecraft;

public abstract class class_1588 extends class_1314 {
    protected class_1588(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
    }

    /** createMonsterAttributes */
    public static class_5132.class_5133 method_26918() {
        return method_26828();
    }
}

// Stand-in for Minecraft's ThrowableProjectile, not the real one: an entity thrown through the air
// that hits things; the stand-in's level ticks no entities, so it flies only when something
// ticks it.
package net.minecraft;

public abstract class class_1682 extends class_1297 {
    protected class_1682(class_1299<? extends class_1682> type, class_1937 level) {
        super(type, level);
    }

    /** getDefaultGravity: the fall of its speed each tick. */
    protected double method_7490() {
        return 0.03;
    }

    /** onHit: a hit on an entity goes on to onHitEntity. */
    protected void method_7488(class_239 result) {
        if (result instanceof class_3966 entityHit) method_7454(entityHit);
    }

    /** onHitEntity: nothing of its own. */
    protected void method_7454(class_3966 result) {
    }
}

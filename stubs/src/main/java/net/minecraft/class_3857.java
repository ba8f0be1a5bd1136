// Stand-in for Minecraft's ThrowableItemProjectile, not the real one: a thrown entity drawn as the
// item it was thrown as (the stand-in holds no other item than its kind's own).
package net.minecraft;

public abstract class class_3857 extends class_1682 implements class_3856 {
    protected class_3857(class_1299<? extends class_3857> type, class_1937 level) {
        super(type, level);
    }

    /** getDefaultItem */
    protected abstract class_1792 method_16942();

    @Override
    public class_1799 method_7495() {
        return new class_1799(method_16942());
    }
}

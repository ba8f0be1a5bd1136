// Stand-in for Minecraft's ThrowableProjectile, not the real one: an entity thrown through the air.
// Each tick it hits the first block that collides or entity that can be picked in its path, else
// moves by its velocity, which then slows and falls by its gravity.
package net.minecraft;

public abstract class class_1682 extends class_1297 {
    protected class_1682(class_1299<? extends class_1682> type, class_1937 level) {
        super(type, level);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 from = method_19538(), to = from.method_1019(method_18798());
        class_239 hit = method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        double reach = hit.method_17783() == class_239.class_240.field_1333 ? Double.MAX_VALUE : from.method_1025(hit.method_17784());
        for (class_1297 entity : method_37908().method_8335(this, new class_238(from, to).method_1014(1.0))) {
            java.util.Optional<class_243> at = entity.method_5863() ? entity.method_5829().method_1014(0.3).method_992(from, to) : java.util.Optional.empty();
            if (at.isPresent() && from.method_1025(at.get()) < reach) {
                reach = from.method_1025(at.get());
                hit = new class_3966(entity);
            }
        }
        if (hit.method_17783() != class_239.class_240.field_1333) method_7488(hit);
        if (method_31481()) return;
        method_33574(to);
        method_18799(method_18798().method_1021(0.99).method_1031(0.0, -method_7490(), 0.0));
    }

    /** getDefaultGravity: the fall of its speed each tick. */
    protected double method_7490() {
        return 0.03;
    }

    /** onHit: a hit on an entity goes on to onHitEntity, one on a block to onHitBlock. */
    protected void method_7488(class_239 result) {
        if (result instanceof class_3966 entityHit) method_7454(entityHit);
        else if (result instanceof class_3965 blockHit) method_24920(blockHit);
    }

    /** onHitEntity: nothing of its own. */
    protected void method_7454(class_3966 result) {
    }

    /** onHitBlock: nothing of its own. */
    protected void method_24920(class_3965 result) {
    }
}

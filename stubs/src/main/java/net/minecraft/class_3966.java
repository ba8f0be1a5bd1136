// Stand-in for Minecraft's EntityHitResult, not the real one: a hit on an entity.
package net.minecraft;

public class class_3966 extends class_239 {
    private final class_1297 entity;

    public class_3966(class_1297 entity) {
        this.entity = entity;
    }

    @Override
    public class_240 method_17783() {
        return class_240.field_1331;
    }

    /** getLocation: where the entity is. */
    @Override
    public class_243 method_17784() {
        return this.entity.method_19538();
    }

    /** getEntity */
    public class_1297 method_17782() {
        return this.entity;
    }
}

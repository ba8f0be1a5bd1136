// Stand-in for Minecraft's EntityHitResult, not the real one: a hit on an entity.
package net.minecraft;

public class class_3966 extends class_239 {
    private final class_1297 entity;

    public class_3966(class_1297 entity) {
        this.entity = entity;
    }

    /** getEntity */
    public class_1297 method_17782() {
        return this.entity;
    }
}

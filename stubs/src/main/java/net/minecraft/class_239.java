// Stand-in for Minecraft's HitResult, not the real one: what a projectile or a ray hit, and where.
package net.minecraft;

public abstract class class_239 {
    /** getType */
    public abstract class_240 method_17783();

    /** getLocation */
    public abstract class_243 method_17784();

    /** HitResult.Type */
    public enum class_240 {
        /** MISS */
        field_1333,
        /** BLOCK */
        field_1332,
        /** ENTITY */
        field_1331
    }
}

// Stand-in for Minecraft's EntityDataSerializers, not the real one: only the kinds that the mod names.
package net.minecraft;

public final class class_2943 {
    /** BOOLEAN */
    public static final class_2941<Boolean> field_13323 = new class_2941<>() {
    };
    /** VECTOR3 */
    public static final class_2941<org.joml.Vector3f> field_42237 = new class_2941<>() {
    };
    /** INT */
    public static final class_2941<Integer> field_13327 = new class_2941<>() {
    };

    /** OPTIONAL_BLOCK_POS */
    public static final class_2941<java.util.Optional<class_2338>> field_13315 = new class_2941<>() {
    };

    private class_2943() {
    }
}

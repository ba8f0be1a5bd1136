// Stand-in for Minecraft's DataComponentType, not the real one: the key of a piece of data on an
// item stack, told apart by identity.
package net.minecraft;

public interface class_9331<T> {
    /** builder() */
    static <T> class_9332<T> method_57873() {
        return new class_9332<>();
    }

    /** DataComponentType.Builder. */
    class class_9332<T> {
        /** build() */
        public class_9331<T> method_57880() {
            return new class_9331<>() {
            };
        }
    }
}

// Stand-in for Minecraft's InteractionResultHolder, not the real one: the result of using an item,
// with the stack that it leaves.
package net.minecraft;

public record class_1271<T>(class_1269 result, T value) {
    /** sidedSuccess: success on the client, consume on the server. */
    public static <T> class_1271<T> method_29237(T value, boolean client) {
        return new class_1271<>(client ? class_1269.field_5812 : class_1269.field_21466, value);
    }

    /** pass */
    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>(class_1269.field_5811, value);
    }
}

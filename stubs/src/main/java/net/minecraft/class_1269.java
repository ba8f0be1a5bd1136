// Stand-in for Minecraft's InteractionResult, not the real one: the results that the mod names.
package net.minecraft;

public enum class_1269 {
    /** SUCCESS */
    field_5812,
    /** CONSUME */
    field_21466,
    /** PASS */
    field_5811,
    /** FAIL */
    field_5814;

    /** sidedSuccess: success on the client, consumed on the server. */
    public static class_1269 method_29236(boolean client) {
        return client ? field_5812 : field_21466;
    }
}

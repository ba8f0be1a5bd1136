// Stand-in for Minecraft's GameEvent, not the real one: an event that listeners hear (only those
// that the host's callers name), and its context, the entity that caused it.
package net.minecraft;

public final class class_5712 {
    /** BLOCK_PLACE */
    public static final class_6880<class_5712> field_28164 = class_6880.method_40223(new class_5712());
    /** BLOCK_DESTROY */
    public static final class_6880<class_5712> field_28165 = class_6880.method_40223(new class_5712());

    private class_5712() {
    }

    /** Context: the entity that caused the event, or null. */
    public record class_7397(class_1297 comp_713) {
    }
}

// Stand-in for Minecraft's DataComponentPatch, not the real one: the changes of a stack's
// components from its item's; a slot filter is handed one.
package net.minecraft;

public final class class_9326 {
    /** EMPTY */
    public static final class_9326 field_49588 = new class_9326();
}

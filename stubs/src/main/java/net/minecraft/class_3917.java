// Stand-in for Minecraft's MenuType, not the real one: a registered kind of menu.
package net.minecraft;

public class class_3917<T> {
    /** GENERIC_9x3: a chest's three rows. */
    public static final class_3917<class_1707> field_17326 = new class_3917<>();
}

// Stand-in for Minecraft's Item, not the real one: a kind of item, told apart by identity.
package net.minecraft;

public class class_1792 {
    public class_1792(class_1793 properties) {
    }

    /** Item.Properties: holds nothing that the mod reads. */
    public static class class_1793 {
    }
}

// Stand-in for Minecraft's ItemSupplier, not the real one: an entity drawn as an item.
package net.minecraft;

public interface class_3856 {
    /** getItem */
    class_1799 method_7495();
}

// Stand-in for Minecraft's MenuProvider, not the real one: a named maker of menus.
package net.minecraft;

public interface class_3908 extends class_1270 {
    /** getDisplayName */
    class_2561 method_5476();
}

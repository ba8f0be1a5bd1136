// Stand-in for Minecraft's ClickType, not the real one: the kinds of click on a menu's slot that the
// stand-in's menus take.
package net.minecraft;

public enum class_1713 {
    /** QUICK_MOVE: a shift-click. */
    field_7794
}

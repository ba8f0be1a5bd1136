// Stand-in for Minecraft's MenuType, not the real one: a registered kind of menu.
package net.minecraft;

public class class_3917<T> {
}

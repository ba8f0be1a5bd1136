// Stand-in for Minecraft's Fluid, not the real one: holds only what the mod calls.
package net.minecraft;

public class class_3611 {
}

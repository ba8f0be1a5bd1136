// Stand-in for Minecraft's Goal, not the real one: something a mob may do; the stand-in runs no
// mob AI, so a goal holds nothing.
package net.minecraft;

public abstract class class_1352 {
}

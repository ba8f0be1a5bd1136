// Stand-in for Minecraft's Structure, not the real one: a structure that chunks may reference.
package net.minecraft;

public abstract class class_3195 {
}

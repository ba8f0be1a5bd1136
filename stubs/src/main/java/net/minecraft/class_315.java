// Stand-in for Minecraft's client Options, not the real one: holds only what the mod reads.
package net.minecraft;

public class class_315 {
    /** hideGui */
    public boolean field_1842;
}

// Stand-in for Minecraft's CubeDeformation, not the real one: how far a cube grows out on each side.
package net.minecraft;

public class class_5605 {
    /** NONE */
    public static final class_5605 field_27715 = new class_5605(0.0F);
    final float grow;

    public class_5605(float grow) {
        this.grow = grow;
    }
}

// Stand-in for Minecraft's Input, not the real one: the client player's movement impulses.
package net.minecraft;

public class class_744 {
    /** leftImpulse, forwardImpulse */
    public float field_3907, field_3905;

    /** tick: the plain input moves nowhere. */
    public void method_3129(boolean slowDown, float slowDownFactor) {
    }
}

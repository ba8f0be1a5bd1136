// Stand-in for Minecraft's Input, not the real one, holding only what the mod calls: the client player's movement impulses, jump and sneak.
package net.minecraft;

public class class_744 {
    /** leftImpulse, forwardImpulse */
    public float field_3907, field_3905;
    /** jumping, shiftKeyDown */
    public boolean field_3904, field_3903;

    /** tick: the plain input moves nowhere. */
    public void method_3129(boolean slowDown, float slowDownFactor) {
    }
}

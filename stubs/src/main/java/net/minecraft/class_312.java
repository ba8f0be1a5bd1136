// Stand-in for Minecraft's MouseHandler, not the real one: the mouse of the client's window: its
// scroll, the look it turns the player by and the use and attack keys' buttons.
package net.minecraft;

public class class_312 {
    /** minecraft */
    private final class_310 field_1779;
    /** accumulatedDX, accumulatedDY: the mouse's movement not yet turned into look. */
    public double field_1789, field_1787;
    /** The scroll that reached the game (the stand-in's hotbar does not scroll). */
    public double scrolled;

    public class_312(class_310 client) {
        this.field_1779 = client;
    }

    /** onScroll */
    public void method_1598(long window, double xOffset, double yOffset) {
        if (window == this.field_1779.method_22683().method_4490()) this.scrolled += yOffset;
    }

    /** onPress: with no screen open, a press of the right button clicks the use key, of the left one the attack key. */
    public void method_1601(long window, int button, int action, int modifiers) {
        if (window != this.field_1779.method_22683().method_4490() || action != 1 || this.field_1779.field_1755 != null) return;
        if (button == org.lwjgl.glfw.GLFW.GLFW_MOUSE_BUTTON_RIGHT) this.field_1779.field_1690.field_1904.click();
        else if (button == org.lwjgl.glfw.GLFW.GLFW_MOUSE_BUTTON_LEFT) this.field_1779.field_1690.field_1886.click();
    }

    /** turnPlayer: the player turns by the movement, which is then used up. */
    public void method_1606(double movementTime) {
        class_746 player = this.field_1779.field_1724;
        if (player != null) player.method_5872(this.field_1789, this.field_1787);
        this.field_1789 = 0;
        this.field_1787 = 0;
    }
}

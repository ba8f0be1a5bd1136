// Stand-in for Minecraft's MouseHandler, not the real one: the mouse of the client's window: its
// scroll, the look it turns the player by, the use and attack keys' buttons, and the clicks and drags
// it hands the open screen at the cursor, in gui pixels.
package net.minecraft;

public class class_312 {
    /** minecraft */
    private final class_310 field_1779;
    /** accumulatedDX, accumulatedDY: the mouse's movement not yet turned into look. */
    public double field_1789, field_1787;
    /** The scroll that reached the game (the stand-in's hotbar does not scroll). */
    public double scrolled;
    /** xpos, ypos: the cursor in the window, in pixels. */
    double field_1795, field_1794;
    /** The button held down on the open screen, or -1. */
    private int heldButton = -1;

    public class_312(class_310 client) {
        this.field_1779 = client;
    }

    /** onScroll */
    public void method_1598(long window, double xOffset, double yOffset) {
        if (window == this.field_1779.method_22683().method_4490()) this.scrolled += yOffset;
    }

    /**
     * onPress: a press or release goes to the open screen at the cursor; with no screen open, a press
     * of the right button clicks the use key, of the left one the attack key.
     */
    public void method_1601(long window, int button, int action, int modifiers) {
        if (window != this.field_1779.method_22683().method_4490()) return;
        class_437 screen = this.field_1779.field_1755;
        if (screen != null) {
            if (action == 1) {
                this.heldButton = button;
                screen.method_25402(gui(this.field_1795), gui(this.field_1794), button);
            } else if (action == 0) {
                this.heldButton = -1;
                screen.method_25406(gui(this.field_1795), gui(this.field_1794), button);
            }
        } else if (action == 1 && button == org.lwjgl.glfw.GLFW.GLFW_MOUSE_BUTTON_RIGHT) this.field_1779.field_1690.field_1904.click();
        else if (action == 1 && button == org.lwjgl.glfw.GLFW.GLFW_MOUSE_BUTTON_LEFT) this.field_1779.field_1690.field_1886.click();
    }

    /** onMove: the cursor moves; with a button held on the open screen, the screen takes the drag. */
    public void method_1600(long window, double x, double y) {
        if (window != this.field_1779.method_22683().method_4490()) return;
        class_437 screen = this.field_1779.field_1755;
        if (screen != null && this.heldButton != -1) screen.method_25403(gui(x), gui(y), this.heldButton, gui(x - this.field_1795), gui(y - this.field_1794));
        this.field_1795 = x;
        this.field_1794 = y;
    }

    /** A length in the window's pixels, in gui pixels. */
    double gui(double pixels) {
        class_1041 window = this.field_1779.method_22683();
        return pixels * window.method_4486() / window.method_4489();
    }

    /** turnPlayer: the player turns by the movement, which is then used up. */
    public void method_1606(double movementTime) {
        class_746 player = this.field_1779.field_1724;
        if (player != null) player.method_5872(this.field_1789, this.field_1787);
        this.field_1789 = 0;
        this.field_1787 = 0;
    }
}

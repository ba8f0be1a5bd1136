// Stand-in for Minecraft's KeyboardHandler, not the real one: a key pressed or released, or a
// character typed, goes to the open screen, or, with none open, a key presses the key mapping bound to it,
// which is down until the key is released.
package net.minecraft;

public class class_309 {
    private final class_310 minecraft;

    public class_309(class_310 minecraft) {
        this.minecraft = minecraft;
    }

    /** keyPress: action 1 presses the key, 0 releases it. */
    public void method_1466(long window, int key, int scanCode, int action, int modifiers) {
        class_437 screen = this.minecraft.field_1755;
        if (action == 1) {
            if (screen != null) screen.method_25404(key, scanCode, modifiers);
            else {
                class_304.set(key, true);
                class_304.click(key);
            }
        } else if (action == 0) {
            class_304.set(key, false);
            if (screen != null) screen.method_16803(key, scanCode, modifiers);
        }
    }

    /** charTyped: the character goes to the open screen. */
    public void method_1457(long window, int codePoint, int modifiers) {
        class_437 screen = this.minecraft.field_1755;
        if (screen != null) for (char c : Character.toChars(codePoint)) screen.method_25400(c, modifiers);
    }
}

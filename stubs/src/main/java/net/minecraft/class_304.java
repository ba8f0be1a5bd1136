// Stand-in for Minecraft's KeyMapping, not the real one: a named key bound to a key of the keyboard
// (the stand-in keys mappings by key code alone), counting its presses until they are consumed, and
// down while its key is held.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_304 {
    private static final Map<Integer, class_304> MAP = new HashMap<>();
    private final int key;
    private int clickCount;
    private boolean down;

    public class_304(String name, int key, String category) {
        this.key = key;
        MAP.put(key, this);
    }

    /** A mapping bound to no key (-1, the unknown key), which only setDown presses. */
    public class_304() {
        this.key = -1;
    }

    /** click: a press of the key counts for the mapping bound to it. */
    static void click(int key) {
        class_304 mapping = MAP.get(key);
        if (mapping != null) mapping.click();
    }

    /** set: the mapping bound to the key is held down or let go. */
    static void set(int key, boolean down) {
        class_304 mapping = MAP.get(key);
        if (mapping != null) mapping.down = down;
    }

    /** A press of the mapping's key or button. */
    void click() {
        this.clickCount++;
    }

    /** consumeClick */
    public boolean method_1436() {
        if (this.clickCount == 0) return false;
        this.clickCount--;
        return true;
    }

    /** getTranslatedKeyMessage: the bound key's name (a letter's, or space's and left shift's). */
    public class_2561 method_16007() {
        String name = this.key == org.lwjgl.glfw.GLFW.GLFW_KEY_SPACE ? "space" : this.key == org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT_SHIFT ? "left.shift"
                : String.valueOf(Character.toLowerCase((char) this.key));
        return class_2561.method_43471("key.keyboard." + name);
    }

    /** isDown */
    public boolean method_1434() {
        return this.down;
    }

    /** setDown */
    public void method_23481(boolean down) {
        this.down = down;
    }
}

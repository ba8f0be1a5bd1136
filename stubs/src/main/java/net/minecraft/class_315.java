// Stand-in for Minecraft's client Options, not the real one: holds only what the mod reads: the
// camera, the movement keys (bound to the game's defaults: W, A, S, D, space, left shift), the use and
// attack keys (pressed by the mouse handler), the inventory key (E) and the field of view (70).
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_315 {
    /** hideGui */
    public boolean field_1842;
    private class_5498 cameraType = class_5498.field_26664;
    /** keyJump */
    public final class_304 field_1903 = new class_304("key.jump", GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    /** keyUse: the right mouse button's mapping (MouseHandler presses it). */
    public final class_304 field_1904 = new class_304();
    /** keyAttack: the left mouse button's mapping (MouseHandler presses it). */
    public final class_304 field_1886 = new class_304();
    /** keyShift */
    public final class_304 field_1832 = new class_304("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, "key.categories.movement");
    /** keyInventory */
    public final class_304 field_1822 = new class_304("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");
    /** keyUp, keyLeft, keyDown, keyRight */
    public final class_304 field_1894 = new class_304("key.forward", GLFW.GLFW_KEY_W, "key.categories.movement"),
            field_1913 = new class_304("key.left", GLFW.GLFW_KEY_A, "key.categories.movement"),
            field_1881 = new class_304("key.back", GLFW.GLFW_KEY_S, "key.categories.movement"),
            field_1849 = new class_304("key.right", GLFW.GLFW_KEY_D, "key.categories.movement");
    private final class_7172<class_4066> particles = new class_7172<>(class_4066.field_18197);
    private final class_7172<Integer> fov = new class_7172<>(70);
    private final class_7172<Integer> renderDistance = new class_7172<>(12);

    private final class_7172<Boolean> bobView = new class_7172<>(true);
    private final class_7172<Double> screenEffectScale = new class_7172<>(1.0);

    /** bobView */
    public class_7172<Boolean> method_42448() {
        return this.bobView;
    }

    /** screenEffectScale */
    public class_7172<Double> method_42453() {
        return this.screenEffectScale;
    }

    /** getCameraType */
    public class_5498 method_31044() {
        return this.cameraType;
    }

    /** setCameraType */
    public void method_31043(class_5498 type) {
        this.cameraType = type;
    }

    /** particles */
    public class_7172<class_4066> method_42475() {
        return this.particles;
    }

    /** fov */
    public class_7172<Integer> method_41808() {
        return this.fov;
    }

    /** getEffectiveRenderDistance */
    public int method_38521() {
        return this.renderDistance.method_41753();
    }
}

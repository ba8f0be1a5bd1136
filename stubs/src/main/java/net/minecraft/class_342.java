// Stand-in for Minecraft's EditBox, not the real one: a line of text, no longer than its limit, that
// takes typed characters, and Backspace, while focused; text that its filter refuses is not taken, and the responder
// hears each change.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Predicate;

public class class_342 extends class_339 {
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = text -> true;
    private Consumer<String> responder;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /** setMaxLength */
    public void method_1880(int length) {
        this.maxLength = length;
    }

    /** setFilter */
    public void method_1890(Predicate<String> filter) {
        this.filter = filter;
    }

    /** setResponder */
    public void method_1863(Consumer<String> responder) {
        this.responder = responder;
    }

    /** getValue */
    public String method_1882() {
        return this.value;
    }

    /** setValue */
    public void method_1852(String text) {
        if (!this.filter.test(text)) return;
        this.value = text.length() > this.maxLength ? text.substring(0, this.maxLength) : text;
        if (this.responder != null) this.responder.accept(this.value);
    }

    /** charTyped: appended while focused. */
    @Override
    public boolean method_25400(char character, int modifiers) {
        if (!method_25370() || this.value.length() >= this.maxLength) return false;
        method_1852(this.value + character);
        return true;
    }

    /** keyPressed: Backspace, while focused, deletes the last character (the stand-in's cursor stays at the end). */
    @Override
    public boolean method_25404(int key, int scanCode, int modifiers) {
        if (!method_25370() || key != org.lwjgl.glfw.GLFW.GLFW_KEY_BACKSPACE || this.value.isEmpty()) return false;
        method_1852(this.value.substring(0, this.value.length() - 1));
        return true;
    }

    /** A click inside takes the focus. */
    @Override
    public void method_25348(double mouseX, double mouseY) {
        method_25365(true);
    }

    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        graphics.method_25303(class_310.method_1551().field_1772, this.value, method_46426() + 4, method_46427() + (this.field_22759 - 8) / 2, 0xE0E0E0);
    }

    @Override
    protected void method_47399(class_6382 output) {
    }
}

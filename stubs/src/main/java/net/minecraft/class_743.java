// Stand-in for Minecraft's KeyboardInput, not the real one, holding only what the mod calls: the impulses of the movement keys held, and the jump and sneak keys.
package net.minecraft;

public class class_743 extends class_744 {
    private final class_315 options;

    public class_743(class_315 options) {
        this.options = options;
    }

    /** tick: forward less back, left less right, the jump and sneak keys. */
    @Override
    public void method_3129(boolean slowDown, float slowDownFactor) {
        this.field_3905 = (this.options.field_1894.method_1434() ? 1 : 0) - (this.options.field_1881.method_1434() ? 1 : 0);
        this.field_3907 = (this.options.field_1913.method_1434() ? 1 : 0) - (this.options.field_1849.method_1434() ? 1 : 0);
        this.field_3904 = this.options.field_1903.method_1434();
        this.field_3903 = this.options.field_1832.method_1434();
    }
}

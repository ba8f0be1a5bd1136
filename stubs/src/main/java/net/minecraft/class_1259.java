// Stand-in for Minecraft's BossEvent, not the real one: a boss bar's name, colour, style and fill.
package net.minecraft;

public abstract class class_1259 {
    private class_2561 name;
    private final class_1260 color;
    private final class_1261 overlay;
    private float progress = 1.0F;

    protected class_1259(class_2561 name, class_1260 color, class_1261 overlay) {
        this.name = name;
        this.color = color;
        this.overlay = overlay;
    }

    /** setName */
    public void method_5413(class_2561 name) {
        this.name = name;
    }

    /** setProgress */
    public void method_5408(float progress) {
        this.progress = progress;
    }

    /** getProgress */
    public float method_5412() {
        return this.progress;
    }

    /** BossBarColor: only the colours that the mod names. */
    public enum class_1260 {
        /** BLUE */
        field_5780,
        /** YELLOW */
        field_5782
    }

    /** BossBarOverlay: only the styles that the mod names. */
    public enum class_1261 {
        /** NOTCHED_10 */
        field_5791
    }
}

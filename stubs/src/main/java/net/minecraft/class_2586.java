// Stand-in for Minecraft's BlockEntity, not the real one: its type, position, state and level.
package net.minecraft;

public class class_2586 {
    private final class_2591<?> type;
    private final class_2338 pos;
    private class_2680 state;
    protected class_1937 level;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.type = type;
        this.pos = pos;
        this.state = state;
    }

    public class_2591<?> method_11017() {
        return this.type;
    }

    public class_2338 method_11016() {
        return this.pos;
    }

    public class_2680 method_11010() {
        return this.state;
    }

    public class_1937 method_10997() {
        return this.level;
    }

    public void method_31662(class_1937 level) {
        this.level = level;
    }
}

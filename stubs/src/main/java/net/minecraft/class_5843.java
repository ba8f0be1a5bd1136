// Stand-in for Minecraft's VerticalAnchor, not the real one: a height, absolute or above the
// bottom of the world.
package net.minecraft;

public interface class_5843 {
    /** absolute */
    static class_5843 method_33841(int y) {
        return new Absolute(y);
    }

    /** bottom */
    static class_5843 method_33840() {
        return new AboveBottom(0);
    }

    /** aboveBottom */
    static class_5843 method_33846(int offset) {
        return new AboveBottom(offset);
    }

    record Absolute(int y) implements class_5843 {
    }

    record AboveBottom(int offset) implements class_5843 {
    }
}

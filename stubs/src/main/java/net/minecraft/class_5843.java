// Stand-in for Minecraft's VerticalAnchor, not the real one: a height, absolute or given from the
// bottom of a level.
package net.minecraft;

@FunctionalInterface
public interface class_5843 {
    /** resolveY: the y this anchor names in a level. */
    int method_33844(class_1937 level);

    /** absolute */
    static class_5843 method_33841(int y) {
        return level -> y;
    }

    /** bottom */
    static class_5843 method_33840() {
        return class_1937::method_31607;
    }

    /** aboveBottom */
    static class_5843 method_33846(int offset) {
        return level -> level.method_31607() + offset;
    }
}

// Stand-in for Minecraft's BaseFireBlock, not the real one: only the fire to place at a position.
package net.minecraft;

public abstract class class_4770 {
    /** getState: the fire that a position takes; the stand-in has only plain fire. */
    public static class_2680 method_24416(class_1922 level, class_2338 pos) {
        return class_2246.field_10036.method_9564();
    }
}

// Stand-in for Minecraft's WorldBorder, not the real one: the default border, centred on 0, 0.
package net.minecraft;

public class class_2784 {
    /** Half the border's default width. */
    private static final double HALF = 29_999_984;

    public double method_11976() {
        return -HALF;
    }

    public double method_11963() {
        return HALF;
    }

    public double method_11958() {
        return -HALF;
    }

    public double method_11977() {
        return HALF;
    }
}

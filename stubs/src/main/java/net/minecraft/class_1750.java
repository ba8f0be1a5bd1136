// Stand-in for Minecraft's BlockPlaceContext, not the real one: only the direction that the placing
// player faces; a block is placed against the top face of the one clicked.
package net.minecraft;

public class class_1750 {
    private final class_2350 horizontalDirection;

    public class_1750(class_2350 horizontalDirection) {
        this.horizontalDirection = horizontalDirection;
    }

    /** getHorizontalDirection */
    public class_2350 method_8042() {
        return this.horizontalDirection;
    }

    /** getClickedFace */
    public class_2350 method_8038() {
        return class_2350.field_11036;
    }
}

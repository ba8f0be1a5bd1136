// Stand-in for Minecraft's ClientTooltipComponent, not the real one: a tooltip's part as the client
// draws it.
package net.minecraft;

public interface class_5684 {
    /** getHeight */
    int method_32661();

    /** getWidth */
    int method_32664(class_327 font);

    /** renderImage: a part of text alone draws no picture. */
    default void method_32666(class_327 font, int x, int y, class_332 graphics) {
    }
}

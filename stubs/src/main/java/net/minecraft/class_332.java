// Stand-in for Minecraft's GuiGraphics, not the real one: each draw call is kept as a plain
// record in draws, in order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Text(String text, int x, int y, int color) {
    }

    public final List<Record> draws = new ArrayList<>();

    /** drawString: returns the x just past the text. */
    public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        this.draws.add(new Text(text.getString(), x, y, color));
        return x + font.method_27525(text);
    }
}

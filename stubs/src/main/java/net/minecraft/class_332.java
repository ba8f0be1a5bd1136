// Stand-in for Minecraft's GuiGraphics, not the real one: each draw call is kept as a plain
// record in draws, in order; it draws over the client's window, at its gui scale.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    public record Text(String text, int x, int y, int color) {
    }

    /** A part of a texture drawn at x, y: width by height pixels from u, v. */
    public record Blit(class_2960 texture, int x, int y, int u, int v, int width, int height) {
    }

    /** A tooltip's lines drawn at the mouse. */
    public record Tooltip(List<String> lines, int x, int y) {
    }

    /** A rectangle filled from x1, y1 up to x2, y2. */
    public record Fill(int x1, int y1, int x2, int y2, int color) {
    }

    /** A rectangle filled with a colour at its top fading to another at its bottom. */
    public record Gradient(int x1, int y1, int x2, int y2, int top, int bottom) {
    }

    /** A sprite of the GUI atlas drawn at x, y, width by height. */
    public record Sprite(class_2960 sprite, int x, int y, int width, int height) {
    }

    /** An item stack drawn at x, y. */
    public record Item(class_1799 stack, int x, int y) {
    }

    public final List<Record> draws = new ArrayList<>();
    private final class_4587 pose = new class_4587();

    /** pose */
    public class_4587 method_51448() {
        return this.pose;
    }

    /** drawString: returns the x just past the text. */
    public int method_27535(class_327 font, class_2561 text, int x, int y, int color) {
        this.draws.add(new Text(text.getString(), x, y, color));
        return x + font.method_27525(text);
    }

    /** drawString, with or without a shadow (the stand-in draws none). */
    public int method_51439(class_327 font, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_27535(font, text, x, y, color);
    }

    /** drawString of a line, with or without a shadow. */
    public int method_51430(class_327 font, class_5481 line, int x, int y, int color, boolean shadow) {
        this.draws.add(new Text(line.text(), x, y, color));
        return x + font.method_30880(line);
    }

    /** blit of a 256 x 256 texture. */
    public void method_25302(class_2960 texture, int x, int y, int u, int v, int width, int height) {
        this.draws.add(new Blit(texture, x, y, u, v, width, height));
    }

    /** renderComponentTooltip */
    public void method_51434(class_327 font, List<class_2561> lines, int x, int y) {
        this.draws.add(new Tooltip(lines.stream().map(class_2561::getString).toList(), x, y));
    }

    /** drawString of plain text, with or without shadow. */
    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        return method_27535(font, class_2561.method_43470(text), x, y, color);
    }

    /** fill */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        this.draws.add(new Fill(x1, y1, x2, y2, color));
    }

    /** renderOutline: four one-pixel fills round the box. */
    public void method_49601(int x, int y, int width, int height, int color) {
        method_25294(x, y, x + width, y + 1, color);
        method_25294(x, y + height - 1, x + width, y + height, color);
        method_25294(x, y + 1, x + 1, y + height - 1, color);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, color);
    }

    /** drawCenteredString */
    public void method_27534(class_327 font, class_2561 text, int x, int y, int color) {
        method_27535(font, text, x - font.method_27525(text) / 2, y, color);
    }

    /** drawCenteredString of a line */
    public void method_35719(class_327 font, class_5481 line, int x, int y, int color) {
        method_51430(font, line, x - font.method_30880(line) / 2, y, color, true);
    }

    /** drawString of plain text */
    public int method_25303(class_327 font, String text, int x, int y, int color) {
        return method_27535(font, class_2561.method_43470(text), x, y, color);
    }

    /** blitSprite */
    public void method_52706(class_2960 sprite, int x, int y, int width, int height) {
        this.draws.add(new Sprite(sprite, x, y, width, height));
    }

    /** setColor: the stand-in keeps no shader colour. */
    public void method_51422(float red, float green, float blue, float alpha) {
    }

    /** fillGradient: top to bottom. */
    public void method_25296(int x1, int y1, int x2, int y2, int top, int bottom) {
        this.draws.add(new Gradient(x1, y1, x2, y2, top, bottom));
    }

    /** guiWidth */
    public int method_51421() {
        return class_310.method_1551().method_22683().method_4486();
    }

    /** guiHeight */
    public int method_51443() {
        class_1041 window = class_310.method_1551().method_22683();
        return (int) (window.method_4506() / window.method_4495());
    }

    /** renderItem */
    public void method_51427(class_1799 stack, int x, int y) {
        this.draws.add(new Item(stack, x, y));
    }
}

/*
 * Stores each editor icon as twelve strings of twelve characters and paints them with draw, which
 * scans every row left to right, groups neighbouring equal characters into a run and issues one
 * method_25294 rectangle per run whose character is not '.'. Each run's color comes from color,
 * which turns a case-sensitive key into an opaque ARGB value and throws for any key it does not
 * know. draw keeps no state between calls, so the same map can be drawn any number of times and at
 * any position.
 */
package dev.galacticraft.mod.client.gui.screen.ingame;

import net.minecraft.class_332;

/**
 * 12x12 pixel icons for the flag editor. Each row of a map is one scanline; each character colors a pixel from
 * {@link #color} and {@code .} leaves it transparent.
 */
final class FlagEditorIcons {
    /**
     * Bounds both loops in draw: every map passed there needs at least SIZE rows of at least SIZE
     * characters, or indexing throws, and rows or characters past the twelfth are never read.
     */
    static final int SIZE = 12;

    /**
     * Every character other than '.' in these maps must have a case in color, so a map that uses a
     * new letter also needs a new color entry; this one uses 'o', 'p', 'l', 'y', 'Y' and 't', all
     * of which are mapped.
     */
    static final String[] PENCIL = {
            "........ooo.", ".......oppo.", "......olplo.", ".....oylloo.", "....oyyYo...", "...oyyYo....",
            "..oyyYo.....", ".otyYo......", ".ottoo......", "oooo........", "oo..........", "............"
    };
    static final String[] LINE = {
            "..........oo", ".........owo", "........owo.", ".......owo..", "......owo...", ".....owo....",
            "....owo.....", "...owo......", "..owo.......", ".owo........", "owo.........", "oo.........."
    };
    static final String[] RECTANGLE = {
            "............", "oooooooooooo", "owwwwwwwwwwo", "owoooooooowo", "owo......owo", "owo......owo",
            "owo......owo", "owo......owo", "owoooooooowo", "owwwwwwwwwwo", "oooooooooooo", "............"
    };
    static final String[] ELLIPSE = {
            "....oooo....", "..oowwwwoo..", ".owwooooowo.", ".owo....owo.", "owo......owo", "owo......owo",
            "owo......owo", "owo......owo", ".owo....owo.", ".owwooooowo.", "..oowwwwoo..", "....oooo...."
    };
    static final String[] FILL = {
            "....oooo....", "...o....o...", "..o......o..", ".oooooooooo.", ".obbbbbbbbo.", ".olbllllblo.",
            "..olbllllo..", "..ollllllo..", "...ollllo...", "...oooooo...", "............", "............"
    };
    static final String[] PICKER = {
            ".........oo.", "........orro", ".......orrro", "......oorroo", ".....owwoo..", "....owwwo...",
            "...owwwo....", "..owbwo.....", ".owbbo......", ".obbo.......", "o.oo........", "............"
    };
    static final String[] SIZE_1 = {
            "............", "............", "............", "............", "....oooo....", "....owwo....",
            "....owwo....", "....oooo....", "............", "............", "............", "............"
    };
    static final String[] SIZE_2 = {
            "............", "............", "............", "...oooooo...", "...owwwwo...", "...owwwwo...",
            "...owwwwo...", "...owwwwo...", "...oooooo...", "............", "............", "............"
    };
    static final String[] SIZE_3 = {
            "............", "............", "..oooooooo..", "..owwwwwwo..", "..owwwwwwo..", "..owwwwwwo..",
            "..owwwwwwo..", "..owwwwwwo..", "..owwwwwwo..", "..oooooooo..", "............", "............"
    };
    static final String[] FILLED = {
            "............", ".oooooooooo.", ".owwwwwwwwo.", ".owbbbbbbwo.", ".owbbbbbbwo.", ".owbbbbbbwo.",
            ".owbbbbbbwo.", ".owbbbbbbwo.", ".owbbbbbbwo.", ".owwwwwwwwo.", ".oooooooooo.", "............"
    };
    static final String[] MIRROR_X = {
            ".....ww.....", "............", ".....ww.....", "..oo....oo..", ".owo.ww.owo.", "owwo....owwo",
            "owwo.ww.owwo", ".owo....owo.", "..oo.ww.oo..", "............", ".....ww.....", "............"
    };
    static final String[] MIRROR_Y = {
            ".....oo.....", "....owwo....", "...owwwwo...", "...oooooo...", "............", "w.w.w.w.w.w.",
            "w.w.w.w.w.w.", "............", "...oooooo...", "...owwwwo...", "....owwo....", ".....oo....."
    };
    static final String[] GRID = {
            "............", ".wwwwwwwwww.", ".w..w..w..w.", ".w..w..w..w.", ".wwwwwwwwww.", ".w..w..w..w.",
            ".w..w..w..w.", ".wwwwwwwwww.", ".w..w..w..w.", ".w..w..w..w.", ".wwwwwwwwww.", "............"
    };
    // Two opposed arrows: one pointing left on top, one pointing right below.
    static final String[] SWAP = {
            "............", "...o........", "..ow........", ".owwwwwwwwo.", "..ow......o.", "...o......o.",
            ".o......o...", ".o......wo..", ".owwwwwwwwo.", "........wo..", "........o...", "............"
    };
    static final String[] ERASER = {
            "............", "......oooo..", ".....oolloo.", "....oollllo.", "...oolllllo.", "..oollllloo.",
            ".ooppllloo..", ".opppploo...", ".oppppoo....", ".ooppoo.....", "..oooo......", "............"
    };
    static final String[] LAYER_ADD = {
            "............", "....oooo....", "....owwo....", "....owwo....", ".oooowwoooo.", ".owwwwwwwwo.",
            ".owwwwwwwwo.", ".oooowwoooo.", "....owwo....", "....owwo....", "....oooo....", "............"
    };
    static final String[] LAYER_DUPLICATE = {
            "oooooooo....", "ollllllo....", "ollllllo....", "ollllllo....", "ollllllooooo", "ollllwwwwwwo",
            "ollllwwwwwwo", "ooooowwwwwwo", "....owwwwwwo", "....owwwwwwo", "....owwwwwwo", "....oooooooo"
    };
    static final String[] LAYER_DELETE = {
            "...oooooo...", "oooommmmoooo", "ollllllllllo", "ollllllllllo", "oooooooooooo", ".ollllllllo.",
            ".ollmllmllo.", ".ollmllmllo.", ".ollmllmllo.", ".ollmllmllo.", ".ollllllllo.", ".oooooooooo."
    };
    static final String[] LAYER_UP = {
            "....oooo....", "...oowwoo...", "..oowwwwoo..", ".oowwwwwwoo.", "oowwwwwwwwoo", "owwwwwwwwwwo",
            "ooooowwooooo", "....owwo....", "....owwo....", "....owwo....", "....owwo....", "....oooo...."
    };
    static final String[] LAYER_DOWN = {
            "....oooo....", "....owwo....", "....owwo....", "....owwo....", "....owwo....", "ooooowwooooo",
            "owwwwwwwwwwo", "oowwwwwwwwoo", ".oowwwwwwoo.", "..oowwwwoo..", "...oowwoo...", "....oooo...."
    };
    static final String[] LAYER_MERGE = {
            "....oooo....", "....owwo....", "....owwo....", ".oooowwoooo.", ".owwwwwwwwo.", ".oowwwwwwoo.",
            "..oowwwwoo..", "...oowwoo...", "oooooooooooo", "obbbbbbbbbbo", "obbbbbbbbbbo", "oooooooooooo"
    };
    static final String[] EYE = {
            "............", "............", "..oooooooo..", "ooowwwwwwooo", "owwwwbbwwwwo", "wwwwboobwwww",
            "wwwwboobwwww", "owwwwbbwwwwo", "ooowwwwwwooo", "..oooooooo..", "............", "............"
    };
    static final String[] EYE_CLOSED = {
            "............", "............", "............", "............", "............", ".m........m.",
            "..mmmmmmmm..", "...m..m.m...", "..mm....mm..", "............", "............", "............"
    };

    /**
     * Not instantiable; the maps and draw are only used statically.
     */
    private FlagEditorIcons() {
    }

    /**
     * Draws a pixel map at {@code (x, y)}, batching runs of an equal color into one fill.
     */
    static void draw(class_332 graphics, String[] icon, int x, int y) {
        // Rows are drawn top to bottom, with row py landing at screen y + py. For PENCIL row 6,
        // "..oyyYo.....", px 0 to 2 is '.' and is skipped, then 'o' (2..3), 'yy' (3..5), 'Y'
        // (5..6) and 'o' (6..7) give four fills, and px 7 to 12 is '.' and is skipped, so the row
        // costs four calls instead of five single-pixel ones.
        for (int py = 0; py < SIZE; py++) {
            String row = icon[py];
            for (int px = 0; px < SIZE; ) {
                char key = row.charAt(px);
                int end = px + 1;
                // Extends the run while the next character repeats the key; the SIZE bound stops
                // it at the row's twelfth character.
                while (end < SIZE && row.charAt(end) == key) {
                    end++;
                }
                // A '.' run draws nothing, so whatever is already on screen shows through.
                if (key != '.') {
                    // The rectangle runs from the run's first pixel up to end, exclusive, and is
                    // one pixel tall, so its width is end minus px.
                    graphics.method_25294(x + px, y + py, x + end, y + py + 1, color(key));
                }
                // Jumping to end starts the next run on the first character that differs, so each
                // character belongs to exactly one run.
                px = end;
            }
        }
    }

    /**
     * Keys are case-sensitive, so 'b' and 'B', or 'y' and 'Y', give different colors. Every value
     * carries alpha 0xff, so icon pixels are fully opaque; transparency comes only from draw
     * skipping '.', never from a color.
     */
    private static int color(char key) {
        return switch (key) {
            case 'B' -> 0xff2a63a8; // dark blue
            case 'Y' -> 0xffc9952b; // pencil shaft shade
            case 'b' -> 0xff3d8be0; // blue
            case 'g' -> 0xff9aa0a6; // mid gray
            case 'l' -> 0xffc6c6c6; // light gray
            case 'm' -> 0xff8b8b8b; // dark gray
            case 'o' -> 0xff262626; // icon outline
            case 'p' -> 0xffee8fa6; // eraser pink
            case 'r' -> 0xffd94b3f; // picker red
            case 't' -> 0xffe9c79b; // pencil tip
            case 'w' -> 0xfff4f4f4; // icon light fill
            case 'y' -> 0xfff5c542; // pencil yellow
            // An unmapped key throws out of draw after the earlier runs of that icon have already
            // been painted.
            default -> throw new IllegalArgumentException("No icon color " + key);
        };
    }
}

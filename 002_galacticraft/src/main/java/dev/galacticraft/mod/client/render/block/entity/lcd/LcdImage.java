package dev.galacticraft.mod.client.render.block.entity.lcd;

import java.util.ArrayList;
import java.util.List;

/**
 * Pixel art for a block face, in units of 1/{@link #pixelsPerBlock} of a block. Stored as
 * rectangles: runs of lit pixels in a row, extended down while the run below lines up exactly.
 */
public record LcdImage(int pixelsPerBlock, List<Rect> rects) {
    public record Rect(int x1, int y1, int x2, int y2) {
    }

    public LcdImage {
        // List.copyOf makes the rect list immutable and rejects null entries.
        rects = List.copyOf(rects);
    }

    /** A single rectangle, or an empty image if it has no area. */
    public static LcdImage rect(int pixelsPerBlock, int x, int y, int width, int height) {
        // A zero or negative width or height gives an image with no rects, which draw skips
        // entirely.
        return new LcdImage(pixelsPerBlock, width > 0 && height > 0
                ? List.of(new Rect(x, y, x + width, y + height))
                : List.of());
    }

    /** Parse rows in which {@code '#'} is lit and any other character is not, placed at a position on the face. */
    public static LcdImage parse(int pixelsPerBlock, int left, int top, String... rows) {
        List<Rect> rects = new ArrayList<>();
        for (int row = 0; row < rows.length; row++) {
            String line = rows[row];
            int start = -1;
            // Runs one column past the end, treated as unlit, so a run reaching the end of the row
            // is still closed and added.
            for (int column = 0; column <= line.length(); column++) {
                boolean lit = column < line.length() && line.charAt(column) == '#';
                if (lit && start < 0) {
                    start = column;
                } else if (!lit && start >= 0) {
                    extendOrAdd(rects, new Rect(left + start, top + row, left + column, top + row + 1));
                    start = -1;
                }
            }
        }
        return new LcdImage(pixelsPerBlock, rects);
    }

    /**
     * Merges only when both edges match exactly and the earlier rect ends on this run's row. "##"
     * over "##" becomes one 2x2 rect; "##" over "###" stays two rects.
     */
    private static void extendOrAdd(List<Rect> rects, Rect run) {
        for (int i = 0; i < rects.size(); i++) {
            Rect above = rects.get(i);
            if (above.x1() == run.x1() && above.x2() == run.x2() && above.y2() == run.y1()) {
                rects.set(i, new Rect(run.x1(), above.y1(), run.x2(), run.y2()));
                return;
            }
        }
        rects.add(run);
    }
}

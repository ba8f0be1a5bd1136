/*
 * Lets the player pick a flag pattern from a grid. method_25426 builds one PatternButton per
 * FlagPattern value, five per row, plus a Back button, and method_25394 adds the title and a
 * wrapped hint above them. Each card paints the pattern's 48x32 primaryAt mask in the primary and
 * secondary colors fixed at construction, at one or two screen pixels per cell. Pressing a card
 * runs apply with that pattern and then returns to parent; Back returns to parent without calling
 * apply.
 */
package dev.galacticraft.mod.client.gui.screen.ingame;

import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_4264;
import net.minecraft.class_437;
import net.minecraft.class_5481;
import net.minecraft.class_6382;
import net.minecraft.class_7919;

/**
 * Grid of flag patterns for the flag editor: every {@link FlagPattern} is drawn as a miniature in the primary and
 * secondary colors, and one click hands the pick to {@link #apply} and returns to the parent screen.
 */
final class FlagPatternScreen extends class_437 {
    private static final int COLUMNS = 5;

    private final class_437 parent;
    private final int primary;
    private final int secondary;
    private final Consumer<FlagPattern> apply;

    FlagPatternScreen(class_437 parent, int primary, int secondary, Consumer<FlagPattern> apply) {
        super(class_2561.method_43471("ui.galacticraft.space_race_manager.flag.patterns.title"));
        this.parent = parent;
        this.primary = primary;
        this.secondary = secondary;
        this.apply = apply;
    }

    /**
     * Builds the translation key from the pattern's id; the cards use it both as their message and
     * as their tooltip.
     */
    static class_2561 name(FlagPattern pattern) {
        return class_2561.method_43471("ui.galacticraft.space_race_manager.flag.pattern." + pattern.id());
    }

    @Override
    protected void method_25426() {
        FlagPattern[] patterns = FlagPattern.values();
        // Ceiling division, so a part-filled last row still counts: 12 patterns give (12 + 4) / 5
        // = 3 rows.
        int rows = (patterns.length + COLUMNS - 1) / COLUMNS;
        // Scale the 48x32 miniature up to 2x while the grid still fits the screen.
        int scale = Math.max(1, Math.min(2, Math.min((this.field_22789 - 40) / (COLUMNS * 58), (this.field_22790 - 100) / (rows * 42))));
        // The fit test above divides by 58 and 42, which are a one-times card (48 + 6 or 32 + 6)
        // plus the 4-pixel gap. On a 640x360 screen with 2 rows it yields min(600 / 290, 260 / 84)
        // = min(2, 3) = 2. The outer max keeps scale at 1 on screens too small for even that.
        int cardWidth = 48 * scale + 6;
        int cardHeight = 32 * scale + 6;
        int gap = 4;
        // Centers the grid horizontally, with a trailing gap counted in the total: at scale 1 on a
        // 427-wide screen, startX is (427 - 5 * 58) / 2 = 68.
        int startX = (this.field_22789 - (COLUMNS * (cardWidth + gap))) / 2;
        int startY = 46;

        // Cards fill row by row: pattern i sits in column i % 5 and row i / 5, so i = 6 is the
        // second card of the second row.
        for (int i = 0; i < patterns.length; i++) {
            int column = i % COLUMNS;
            int row = i / COLUMNS;
            int x = startX + column * (cardWidth + gap);
            int y = startY + row * (cardHeight + gap);
            this.method_37063(new PatternButton(x, y, cardWidth, cardHeight, scale, patterns[i]));
        }

        this.method_37063(class_4185.method_46430(class_2561.method_43471("ui.galacticraft.space_race_manager.back"), button -> this.method_25419())
                .method_46434(this.field_22789 / 2 - 40, this.field_22790 - 28, 80, 20)
                .method_46431());
    }

    /**
     * Reopens parent; the Back button goes through here, so that route never calls apply.
     */
    @Override
    public void method_25419() {
        this.field_22787.method_1507(this.parent);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * The superclass call comes first so the title and hint are drawn after it. Hint lines are
     * wrapped to the screen width minus 20 and stacked 10 pixels apart from y 26.
     */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.method_25394(graphics, mouseX, mouseY, delta);
        graphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 14, 0xffffffff);
        int y = 26;
        for (class_5481 line : this.field_22793.method_1728(class_2561.method_43471("ui.galacticraft.space_race_manager.flag.patterns.hint"), this.field_22789 - 20)) {
            graphics.method_35719(this.field_22793, line, this.field_22789 / 2, y, 0xffaaaaaa);
            y += 10;
        }
    }

    /**
     * Inner, non-static class, so each card reads the enclosing screen's colors, apply and parent
     * directly.
     */
    private final class PatternButton extends class_4264 {
        private final int scale;
        private final FlagPattern pattern;

        private PatternButton(int x, int y, int width, int height, int scale, FlagPattern pattern) {
            super(x, y, width, height, FlagPatternScreen.name(pattern));
            this.scale = scale;
            this.pattern = pattern;
            this.method_47400(class_7919.method_47407(FlagPatternScreen.name(pattern)));
        }

        @Override
        public void method_25306() {
            // apply runs before parent is shown again, so whatever apply changes is already in
            // place when parent comes back.
            FlagPatternScreen.this.apply.accept(this.pattern);
            FlagPatternScreen.this.field_22787.method_1507(FlagPatternScreen.this.parent);
        }

        @Override
        protected void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
            // The outline is white while method_25367 is true and grey otherwise, drawn over a
            // translucent black backing that covers the whole card.
            int border = this.method_25367() ? 0xffffffff : 0xff555555;
            graphics.method_25294(this.method_46426(), this.method_46427(), this.method_46426() + this.method_25368(), this.method_46427() + this.method_25364(), 0xaa000000);
            graphics.method_49601(this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364(), border);
            int cellX = this.method_46426() + 3;
            int cellY = this.method_46427() + 3;
            for (int y = 0; y < 32; y++) {
                // Merges neighbouring cells with the same primaryAt result into one scaled
                // rectangle. Unlike the editor icons, every cell is painted, either primary or
                // secondary. At scale 2, if cells 0 to 15 are primary and 16 to 47 are not, the
                // row is two fills: cellX to cellX + 32, then cellX + 32 to cellX + 96.
                for (int x = 0; x < 48; ) {
                    boolean on = this.pattern.primaryAt(x, y);
                    int end = x + 1;
                    while (end < 48 && this.pattern.primaryAt(end, y) == on) {
                        end++;
                    }
                    // OR-ing 0xff000000 forces full alpha, so a color passed without alpha bits
                    // still draws opaque.
                    graphics.method_25294(cellX + x * this.scale, cellY + y * this.scale, cellX + end * this.scale, cellY + (y + 1) * this.scale,
                            (on ? FlagPatternScreen.this.primary : FlagPatternScreen.this.secondary) | 0xff000000);
                    x = end;
                }
            }
        }

        @Override
        protected void method_47399(class_6382 output) {
            this.method_37021(output);
        }
    }
}

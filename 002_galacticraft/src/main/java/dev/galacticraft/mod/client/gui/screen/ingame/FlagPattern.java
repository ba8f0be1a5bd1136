package dev.galacticraft.mod.client.gui.screen.ingame;

import java.util.Locale;

/**
 * A two-colour pattern on the 48 by 32 flag: each pixel is either the primary or the
 * secondary colour.
 */
enum FlagPattern {
    SOLID {
        @Override
        boolean primaryAt(int x, int y) {
            return true;
        }
    },
    HORIZONTAL_HALVES {
        @Override
        boolean primaryAt(int x, int y) {
            // Top half of the 32 rows.
            return y < 16;
        }
    },
    VERTICAL_HALVES {
        @Override
        boolean primaryAt(int x, int y) {
            return x < 24;
        }
    },
    HORIZONTAL_BANDS {
        @Override
        boolean primaryAt(int x, int y) {
            // Rows 11 to 20: a ten-row band with eleven rows above and eleven below.
            return y >= 11 && y < 21;
        }
    },
    VERTICAL_BANDS {
        @Override
        boolean primaryAt(int x, int y) {
            // Columns 16 to 31, the middle third of 48.
            return x >= 16 && x < 32;
        }
    },
    CENTERED_CROSS {
        @Override
        boolean primaryAt(int x, int y) {
            // Six-pixel arms: columns 21 to 26 are centred on x 24, and rows 13 to 18 are centred
            // on y 16.
            return (x >= 21 && x < 27) || (y >= 13 && y < 19);
        }
    },
    NORDIC_CROSS {
        @Override
        boolean primaryAt(int x, int y) {
            // Same horizontal arm as the centred cross, but the upright sits at columns 14 to 19,
            // towards the hoist.
            return (x >= 14 && x < 20) || (y >= 13 && y < 19);
        }
    },
    SALTIRE {
        @Override
        boolean primaryAt(int x, int y) {
            // Pixel centres, so the diagonals split the frame symmetrically.
            final double px = x + 0.5, py = y + 0.5;
            final double length = Math.hypot(48, 32);
            // Distance to each diagonal of the frame, in pixels. The cross is the points
            // nearer either line than its half-width.
            final double forward = Math.abs(py * 48 - px * 32) / length;
            // Line through (48, 0) and (0, 32). The forward line runs through (0, 0) and (48, 32).
            final double backward = Math.abs(px * 32 + py * 48 - 48.0 * 32) / length;
            // Half-width 2.5, so each arm is about five pixels wide.
            return Math.min(forward, backward) < 2.5;
        }
    },
    CANTON {
        @Override
        boolean primaryAt(int x, int y) {
            return x < 24 && y < 16;
        }
    },
    DIAGONAL {
        @Override
        boolean primaryAt(int x, int y) {
            // Corner to corner, from the bottom left to the top right.
            return (x + 0.5) / 48 + (y + 0.5) / 32 < 1.0;
        }
    },
    HOIST_TRIANGLE {
        @Override
        boolean primaryAt(int x, int y) {
            // A triangle on the hoist whose tip lies on the mid-line, half the width in.
            final double half = 16;
            // The height narrows linearly: at x + 0.5 = 12 the half-height is 8, so rows 8 to 23.
            return Math.abs(y + 0.5 - half) < half * (1 - (x + 0.5) / 24);
        }
    },
    BORDER {
        @Override
        boolean primaryAt(int x, int y) {
            // A three-pixel frame on every edge.
            return x < 3 || x >= 45 || y < 3 || y >= 29;
        }
    },
    DISC {
        @Override
        boolean primaryAt(int x, int y) {
            final double dx = x + 0.5 - 24, dy = y + 0.5 - 16;
            // Radius 9.6 pixels, about 19 across, centred on (24, 16).
            final double radius = 0.2 * 48;
            return dx * dx + dy * dy < radius * radius;
        }
    };

    abstract boolean primaryAt(int x, int y);

    /**
     * Used in translation keys, so renaming a constant changes its key.
     */
    String id() {
        return name().toLowerCase(Locale.ROOT);
    }
}

package dev.galacticraft.mod.spacerace;

/**
 * The fixed wire format of a team flag: {@value #WIDTH}x{@value #HEIGHT} pixels as RGB bytes,
 * no alpha, no compression. That makes a flag exactly {@value #BYTES} bytes.
 */
public final class TeamFlagImage {
    public static final int WIDTH = 48;
    public static final int HEIGHT = 32;
    /**
     * 48 x 32 x 3 = 4608 bytes.
     */
    public static final int BYTES = WIDTH * HEIGHT * 3;

    private TeamFlagImage() {
    }

    /**
     * Pack {@value #WIDTH}x{@value #HEIGHT} ARGB pixels into RGB bytes, dropping alpha.
     *
     * @throws IllegalArgumentException when the grid has the wrong size
     */
    public static byte[] toRgb(int[] argb) {
        if (argb.length != WIDTH * HEIGHT) {
            throw new IllegalArgumentException("A team flag has " + WIDTH * HEIGHT + " pixels, not " + argb.length);
        }
        byte[] rgb = new byte[BYTES];
        int b = 0;
        for (int color : argb) {
            // The byte cast keeps only the low eight bits, so alpha and the other channels fall
            // away. Bytes go in R, G, B order, three per pixel.
            rgb[b++] = (byte) (color >> 16);
            rgb[b++] = (byte) (color >> 8);
            rgb[b++] = (byte) color;
        }
        return rgb;
    }

    /**
     * Unpack RGB bytes into a {@value #WIDTH}x{@value #HEIGHT} ARGB grid, opaque.
     *
     * @throws IllegalArgumentException when the data has the wrong size
     */
    public static int[] toArgb(byte[] rgb) {
        if (rgb.length != BYTES) {
            throw new IllegalArgumentException("A team flag is " + BYTES + " bytes, not " + rgb.length);
        }
        int[] argb = new int[WIDTH * HEIGHT];
        int b = 0;
        for (int i = 0; i < argb.length; i++) {
            // Masking with 0xff undoes byte sign extension. Alpha is always set to opaque.
            argb[i] = 0xff000000
                    | (rgb[b++] & 0xff) << 16
                    | (rgb[b++] & 0xff) << 8
                    | (rgb[b++] & 0xff);
        }
        return argb;
    }

    /** Swap the red and blue channels of a colour, keeping alpha and green. */
    public static int swapRedBlue(int color) {
        // Example: 0x80112233 becomes 0x80332211.
        return (color & 0xff00ff00) | (color & 0xff) << 16 | (color >>> 16 & 0xff);
    }
}

package dev.galacticraft.mod.client.spacerace;

/**
 * Lays a 48x32 team flag design out on the 256x256 box texture of the flag model.
 */
public final class TeamFlagLayout {
    public static final int SIZE = 256;

    /** Texture pixels per model unit. */
    private static final int SCALE = 4;
    /** Texture pixels per design pixel. */
    private static final int PIXEL = 3;
    /** The flag box, in model units: width, height, and depth. */
    public static final int BOX_WIDTH = 24;
    public static final int BOX_HEIGHT = 36;
    public static final int BOX_DEPTH = 1;
    /** Where the box faces sit in the texture, in texture pixels. */
    private static final int FACE_TOP = 4;
    /**
     * 96 = BOX_WIDTH 24 * SCALE 4, and 144 = BOX_HEIGHT 36 * SCALE 4. These fit the design turned
     * sideways: 32 rows * 3 = 96 and 48 columns * 3 = 144.
     */
    private static final int FACE_WIDTH = 96;
    private static final int FACE_HEIGHT = 144;
    private static final int FRONT_LEFT = 4;
    private static final int TOP_EDGE_LEFT = 100;
    private static final int BACK_LEFT = 104;

    private TeamFlagLayout() {
    }

    /**
     * Places 48x32 flag pixels on the 256x256 box texture: the front and back faces, the two side
     * edges, and the top and bottom strips, each taken from the nearest row or column of the design.
     * Everything outside those areas stays transparent.
     */
    public static int[] layout(final int[] design) {
        // Any other length would read outside the design or leave parts of it unused.
        if (design.length != 1536) {
            throw new IllegalArgumentException("A team flag has 1536 pixels, not " + design.length);
        }
        // A fresh array is all zeros, so every pixel not written below has alpha 0.
        final int[] texture = new int[SIZE * SIZE];
        final int lastRow = 31;
        final int lastColumn = 47;
        // The design runs along the face's height: design columns follow the texture rows.
        for (int faceY = 0; faceY < FACE_HEIGHT; faceY++) {
            // faceY 0..143 maps to design columns 0..47, three texture rows per column.
            final int designX = faceY / PIXEL;
            final int textureY = FACE_TOP + faceY;
            for (int faceX = 0; faceX < FACE_WIDTH; faceX++) {
                // The front face runs the rows backwards: faceX 0 gives row 31 and faceX 95 gives
                // row 0. The back face runs them forwards.
                final int designY = (FACE_WIDTH - 1 - faceX) / PIXEL;
                texture[textureY * SIZE + FRONT_LEFT + faceX] = pixel(design, designX, designY);
                texture[textureY * SIZE + BACK_LEFT + faceX] = pixel(design, designX, faceX / PIXEL);
            }
            // The side edges repeat the design's outermost rows.
            for (int edgeX = 0; edgeX < BOX_DEPTH * SCALE; edgeX++) {
                texture[textureY * SIZE + edgeX] = pixel(design, designX, lastRow);
                texture[textureY * SIZE + TOP_EDGE_LEFT + edgeX] = pixel(design, designX, 0);
            }
        }
        // The top and bottom strips repeat the design's first and last columns.
        for (int textureY = 0; textureY < BOX_DEPTH * SCALE; textureY++) {
            for (int faceX = 0; faceX < FACE_WIDTH; faceX++) {
                texture[textureY * SIZE + FRONT_LEFT + faceX] = pixel(design, 0, (FACE_WIDTH - 1 - faceX) / PIXEL);
                texture[textureY * SIZE + TOP_EDGE_LEFT + faceX] = pixel(design, lastColumn, faceX / PIXEL);
            }
        }
        return texture;
    }

    private static int pixel(final int[] design, final int x, final int y) {
        return design[y * 48 + x];
    }
}

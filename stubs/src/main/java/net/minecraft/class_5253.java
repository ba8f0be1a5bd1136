// Stand-in for Minecraft's FastColor, not the real one: packed colour helpers.
package net.minecraft;

public final class class_5253 {
    private class_5253() {
    }

    /** ARGB32: colours packed as alpha, red, green, blue. */
    public static final class class_5254 {
        private class_5254() {
        }

        /** color: the channels packed into one int. */
        public static int method_27764(int alpha, int red, int green, int blue) {
            return alpha << 24 | red << 16 | green << 8 | blue;
        }

        /** opaque: the colour with its alpha full. */
        public static int method_57174(int color) {
            return color | 0xFF000000;
        }

        /** lerp: each channel from one colour toward the other. */
        public static int method_48780(float delta, int from, int to) {
            int color = 0;
            for (int shift = 0; shift < 32; shift += 8) {
                int a = from >>> shift & 0xFF;
                int b = to >>> shift & 0xFF;
                color |= (a + (int) Math.floor(delta * (b - a))) << shift;
            }
            return color;
        }
    }
}

// Stand-in for Minecraft's NoiseSettings, not the real one: the build range and cell size of a
// noise generator.
package net.minecraft;

public record class_5309(int minY, int height, int noiseSizeHorizontal, int noiseSizeVertical) {
    /** create */
    public static class_5309 method_32994(int minY, int height, int noiseSizeHorizontal, int noiseSizeVertical) {
        return new class_5309(minY, height, noiseSizeHorizontal, noiseSizeVertical);
    }
}

// Stand-in for LWJGL's OpenGL 1.1 core bindings, not the real ones: the host has no GL device, so a
// call draws nothing. Names are handed out in turn; the state that callers read back (bindings, pixel
// storage, the largest texture side) is kept; each texture's image holds the bytes uploaded to it.
// Only the members that the mod and the stand-ins call.
package org.lwjgl.opengl;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class GL11C {
    public static final int GL_ZERO = 0, GL_ONE = 1, GL_ONE_MINUS_SRC_ALPHA = 0x0303, GL_COLOR_BUFFER_BIT = 0x4000,
            GL_TEXTURE_2D = 0x0DE1, GL_TEXTURE_BINDING_2D = 0x8069, GL_MAX_TEXTURE_SIZE = 0x0D33,
            GL_COLOR_CLEAR_VALUE = 0x0C22, GL_UNPACK_ROW_LENGTH = 0x0CF2, GL_UNPACK_SKIP_ROWS = 0x0CF3,
            GL_UNPACK_SKIP_PIXELS = 0x0CF4, GL_UNPACK_ALIGNMENT = 0x0CF5, GL_UNSIGNED_BYTE = 0x1401, GL_RED = 0x1903,
            GL_NEAREST = 0x2600, GL_LINEAR = 0x2601, GL_TEXTURE_WRAP_S = 0x2802, GL_TEXTURE_WRAP_T = 0x2803,
            GL_REPEAT = 0x2901;

    /** A texture's image: its size, bytes per texel and texels, row by row. */
    public record Image(int width, int height, int texelSize, byte[] texels) {
    }

    /** The integer state that glGetInteger reads; the device takes textures of up to 16384 a side. */
    static final Map<Integer, Integer> state = new HashMap<>(Map.of(GL_MAX_TEXTURE_SIZE, 16384, GL_UNPACK_ALIGNMENT, 4));
    /** Each texture's image by name, as uploaded. */
    public static final Map<Integer, Image> textures = new HashMap<>();
    static int names;

    public static int glGenTextures() {
        return ++names;
    }

    public static void glBindTexture(int target, int texture) {
        state.put(GL_TEXTURE_BINDING_2D, texture);
    }

    public static void glDeleteTextures(int texture) {
        textures.remove(texture);
    }

    public static int glGetInteger(int pname) {
        return state.getOrDefault(pname, 0);
    }

    /** The stand-in keeps no float state: what is read is GL's initial zeros. */
    public static void glGetFloatv(int pname, float[] params) {
    }

    public static void glPixelStorei(int pname, int param) {
        state.put(pname, param);
    }

    public static void glTexParameteri(int target, int pname, int param) {
    }

    /** The bound texture's new image, of unsigned bytes in one (red), two (red-green) or four channels. */
    public static void glTexImage2D(int target, int level, int internalformat, int width, int height, int border, int format, int type, ByteBuffer pixels) {
        int texelSize = format == GL_RED ? 1 : format == GL30C.GL_RG ? 2 : 4;
        Image image = new Image(width, height, texelSize, new byte[width * height * texelSize]);
        textures.put(glGetInteger(GL_TEXTURE_BINDING_2D), image);
        if (pixels != null) glTexSubImage2D(target, level, 0, 0, width, height, format, type, pixels);
    }

    /** Writes a region of the bound texture's image from tightly packed rows. */
    public static void glTexSubImage2D(int target, int level, int x, int y, int width, int height, int format, int type, ByteBuffer pixels) {
        Image image = textures.get(glGetInteger(GL_TEXTURE_BINDING_2D));
        int row = width * image.texelSize();
        for (int j = 0; j < height; j++) {
            pixels.get(pixels.position() + j * row, image.texels(), ((y + j) * image.width() + x) * image.texelSize(), row);
        }
    }
}

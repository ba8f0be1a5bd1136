// Stand-in for LWJGL's OpenGL 3.0 core bindings, not the real ones: texture formats and framebuffers.
// Binding a framebuffer is kept as the state read back; each copy between two is kept as a record.
package org.lwjgl.opengl;

import java.util.ArrayList;
import java.util.List;

public class GL30C extends GL13C {
    public static final int GL_R8 = 0x8229, GL_RG = 0x8227, GL_RG8 = 0x822B, GL_FRAMEBUFFER = 0x8D40,
            GL_READ_FRAMEBUFFER = 0x8CA8, GL_DRAW_FRAMEBUFFER = 0x8CA9, GL_FRAMEBUFFER_BINDING = 0x8CA6,
            GL_READ_FRAMEBUFFER_BINDING = 0x8CAA;

    /** A copy from one framebuffer's rectangle into another's, of the buffers in the mask. */
    public record Blit(int read, int draw, int srcX0, int srcY0, int srcX1, int srcY1, int dstX0, int dstY0, int dstX1, int dstY1, int mask, int filter) {
    }

    /** The copies made, in order. */
    public static final List<Blit> blits = new ArrayList<>();

    public static int glGenFramebuffers() {
        return ++names;
    }

    /** GL_FRAMEBUFFER binds both for reading and for drawing. */
    public static void glBindFramebuffer(int target, int framebuffer) {
        if (target != GL_DRAW_FRAMEBUFFER) state.put(GL_READ_FRAMEBUFFER_BINDING, framebuffer);
        if (target != GL_READ_FRAMEBUFFER) state.put(GL_FRAMEBUFFER_BINDING, framebuffer);
    }

    public static void glBlitFramebuffer(int srcX0, int srcY0, int srcX1, int srcY1, int dstX0, int dstY0, int dstX1, int dstY1, int mask, int filter) {
        blits.add(new Blit(glGetInteger(GL_READ_FRAMEBUFFER_BINDING), glGetInteger(GL_FRAMEBUFFER_BINDING),
                srcX0, srcY0, srcX1, srcY1, dstX0, dstY0, dstX1, dstY1, mask, filter));
    }
}

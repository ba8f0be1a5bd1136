// Stand-in for LWJGL's OpenGL 1.3 core bindings, not the real ones: the constant that the mod names.
package org.lwjgl.opengl;

public class GL13C extends GL12C {
    public static final int GL_TEXTURE0 = 0x84C0;
}

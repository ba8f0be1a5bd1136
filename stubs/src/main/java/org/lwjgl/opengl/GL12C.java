// Stand-in for LWJGL's OpenGL 1.2 core bindings, not the real ones: the constant that the mod names.
package org.lwjgl.opengl;

public class GL12C extends GL11C {
    public static final int GL_CLAMP_TO_EDGE = 0x812F;
}

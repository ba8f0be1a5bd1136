// Stand-in for LWJGL's OpenGL 1.1 bindings, not the real ones: the core's calls (GL11C), under this name.
package org.lwjgl.opengl;

public class GL11 extends GL11C {
}

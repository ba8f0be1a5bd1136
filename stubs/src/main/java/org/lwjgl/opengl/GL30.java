// Stand-in for LWJGL's OpenGL 3.0 bindings, not the real ones: the core's calls (GL30C), under this name.
package org.lwjgl.opengl;

public class GL30 extends GL30C {
}

// Stand-in for Minecraft's AbstractTexture, not the real one: a texture that the texture manager
// holds, under a name that GL (a stand-in) hands out on first use.
package net.minecraft;

import org.lwjgl.opengl.GL11C;

public abstract class class_1044 {
    private int id = -1;

    /** getId */
    public int method_4624() {
        if (this.id == -1) this.id = GL11C.glGenTextures();
        return this.id;
    }

    /** bind */
    public void method_23207() {
        GL11C.glBindTexture(GL11C.GL_TEXTURE_2D, method_4624());
    }

    /** setFilter */
    public void method_4527(boolean blur, boolean mipmap) {
    }

    /** releaseId */
    public void method_4528() {
        if (this.id != -1) GL11C.glDeleteTextures(this.id);
        this.id = -1;
    }

    public void close() {
    }

    /** load: the stand-in keeps no images, so there is nothing to load. */
    public void method_4625(class_3300 manager) throws java.io.IOException {
    }
}

// Stand-in for Minecraft's RenderTarget, not the real one: a framebuffer of a width and height, named
// by GL (a stand-in that draws nothing), so clearing and resizing only keep the size.
package net.minecraft;

import org.lwjgl.opengl.GL30C;

public abstract class class_276 {
    /** width */
    public int field_1482;
    /** height */
    public int field_1481;

    protected class_276(int width, int height) {
        this.field_1482 = width;
        this.field_1481 = height;
    }

    /** bindWrite */
    public void method_1235(boolean setViewport) {
        GL30C.glBindFramebuffer(GL30C.GL_FRAMEBUFFER, this.field_1476);
    }

    /** setClearColor */
    public void method_1236(float red, float green, float blue, float alpha) {
    }

    /** clear */
    public void method_1230(boolean onOsx) {
    }

    /** resize */
    public void method_1234(int width, int height, boolean onOsx) {
        this.field_1482 = width;
        this.field_1481 = height;
    }

    /** getColorTextureId: the stand-in has no texture, so 0. */
    public int method_30277() {
        return 0;
    }

    /** frameBufferId */
    public int field_1476 = GL30C.glGenFramebuffers();

    /** destroyBuffers */
    public void method_1238() {
    }

    /** setFilterMode */
    public void method_58226(int mode) {
    }

    /** copyDepthFrom */
    public void method_29329(class_276 other) {
    }

    /** getDepthTextureId: the stand-in has no texture, so 0. */
    public int method_30278() {
        return 0;
    }
}

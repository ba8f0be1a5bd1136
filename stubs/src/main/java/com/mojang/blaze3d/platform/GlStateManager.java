// Stand-in for Minecraft's GlStateManager, not the real one: the GL state calls and blend factors
// that the mod names, passed on to GL (a stand-in that draws nothing).
package com.mojang.blaze3d.platform;

public final class GlStateManager {
    private GlStateManager() {
    }

    public static void _glBindFramebuffer(int target, int framebuffer) {
        org.lwjgl.opengl.GL30C.glBindFramebuffer(target, framebuffer);
    }

    /** SourceFactor */
    public enum class_4535 {
        ONE, ZERO, SRC_ALPHA, ONE_MINUS_SRC_ALPHA
    }

    /** DestFactor */
    public enum class_4534 {
        ONE, ZERO, SRC_ALPHA, ONE_MINUS_SRC_ALPHA
    }
}

// Stand-in for Minecraft's TextureSheetParticle, not the real one: a particle drawn as one square
// with a sprite; the stand-in client draws none, so there is no sprite to pick.
package net.minecraft;

public abstract class class_4003 extends class_703 {
    /** quadSize */
    protected float field_17867 = 0.1F;

    protected class_4003(class_638 level, double x, double y, double z, double dx, double dy, double dz) {
        super(level, x, y, z, dx, dy, dz);
    }

    /** pickSprite */
    public void method_18140(class_4002 sprites) {
    }

    /** getQuadSize */
    public float method_18132(float partialTick) {
        return this.field_17867;
    }

    /** scale: the square's size, times the factor. */
    public class_703 method_3087(float scale) {
        this.field_17867 *= scale;
        return this;
    }
}

// Stand-in for Minecraft's TextureSheetParticle, not the real one: a particle drawn as one square
// facing the camera; the stand-in client has no sprites, so there is none to pick.
package net.minecraft;

import org.joml.Vector3f;

public abstract class class_4003 extends class_703 {
    /** quadSize */
    protected float field_17867 = 0.1F;

    protected class_4003(class_638 level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected class_4003(class_638 level, double x, double y, double z, double dx, double dy, double dz) {
        super(level, x, y, z, dx, dy, dz);
    }

    /** pickSprite */
    public void method_18140(class_4002 sprites) {
    }

    /** setSpriteFromAge */
    public void method_18142(class_4002 sprites) {
    }

    /** render: a square, its quad size out from its centre each way, in its colour and light. */
    @Override
    public void method_3074(class_4588 buffer, class_4184 camera, float partialTick) {
        class_243 eye = camera.method_19326();
        float x = (float) (class_3532.method_16436(partialTick, this.field_3858, this.field_3874) - eye.field_1352);
        float y = (float) (class_3532.method_16436(partialTick, this.field_3838, this.field_3854) - eye.field_1351);
        float z = (float) (class_3532.method_16436(partialTick, this.field_3856, this.field_3871) - eye.field_1350);
        float size = method_18132(partialTick);
        int light = method_3068(partialTick);
        for (int corner = 0; corner < 4; corner++) {
            Vector3f at = new Vector3f(corner < 2 ? 1 : -1, corner == 1 || corner == 2 ? 1 : -1, 0)
                    .rotate(camera.method_23767()).mul(size).add(x, y, z);
            buffer.method_22912(at.x, at.y, at.z).method_22915(this.field_3861, this.field_3842, this.field_3859, this.field_3841).method_60803(light);
        }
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

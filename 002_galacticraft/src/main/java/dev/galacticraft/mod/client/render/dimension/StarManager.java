package dev.galacticraft.mod.client.render.dimension;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_291;
import net.minecraft.class_293;
import net.minecraft.class_4587;
import net.minecraft.class_5819;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_9801;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * The star field of a space sky: one mesh of small quads on a sphere around the camera, drawn
 * at the level's star brightness.
 */
public class StarManager {
    final class_291 stars = new class_291(class_291.class_8555.field_44793);

    public StarManager() {
        this.stars.method_1353();
        this.stars.method_1352(buildStarField(10842, 6000, 100, 1));
        class_291.method_1354();
    }

    /**
     * {@code count} white quads of {@code size} tenths of a block, spread from {@code seed} over a
     * sphere of {@code radius} blocks.
     */
    public static class_9801 buildStarField(int seed, int count, int radius, int size) {
        class_5819 random = class_5819.method_43049(seed);
        class_287 buffer = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1576);
        for (int i = 0; i < count; i++) {
            Vector3f dir = new Vector3f(random.method_43057() * 2 - 1, random.method_43057() * 2 - 1, random.method_43057() * 2 - 1);
            if (dir.lengthSquared() < 0.01F || dir.lengthSquared() > 1.0F) continue;
            dir.normalize().mul(radius);
            float half = size * (0.15F + random.method_43057() * 0.1F) * 0.1F;
            Vector3f side = new Vector3f(dir).cross(Math.abs(dir.y) < radius * 0.9F ? new Vector3f(0, 1, 0) : new Vector3f(1, 0, 0)).normalize().mul(half);
            Vector3f up = new Vector3f(dir).cross(side).normalize().mul(half);
            for (int corner = 0; corner < 4; corner++) {
                float a = corner == 0 || corner == 3 ? -1 : 1;
                float b = corner < 2 ? -1 : 1;
                buffer.method_22912(dir.x + side.x * a + up.x * b, dir.y + side.y * a + up.y * b, dir.z + side.z * a + up.z * b)
                        .method_1336(255, 255, 255, 255);
            }
        }
        return buffer.method_60800();
    }

    public void render(class_4587 matrices, Matrix4f projection, class_638 level, float partialTicks) {
        render(matrices, projection, level, partialTicks, 1.0F);
    }

    /** Draws the stars at the level's star brightness times {@code alpha}. */
    public void render(class_4587 matrices, Matrix4f projection, class_638 level, float partialTicks, float alpha) {
        draw(matrices, projection, level.method_23787(partialTicks) * alpha);
    }

    /** Draws the stars at {@code brightness}, or none at zero. */
    public void draw(class_4587 matrices, Matrix4f projection, float brightness) {
        if (brightness <= 0) return;
        RenderSystem.setShaderColor(brightness, brightness, brightness, brightness);
        this.stars.method_1353();
        this.stars.method_34427(matrices.method_23760().method_23761(), projection, class_757.method_34540());
        class_291.method_1354();
        RenderSystem.setShaderColor(1, 1, 1, 1);
    }
}

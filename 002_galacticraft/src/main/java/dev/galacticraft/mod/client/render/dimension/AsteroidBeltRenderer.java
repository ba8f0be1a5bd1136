package dev.galacticraft.mod.client.render.dimension;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.world.dimension.SpaceTravel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1058;
import net.minecraft.class_1723;
import net.minecraft.class_243;
import net.minecraft.class_287;
import net.minecraft.class_289;
import net.minecraft.class_290;
import net.minecraft.class_291;
import net.minecraft.class_293;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_5944;
import net.minecraft.class_757;
import net.minecraft.class_9799;
import net.minecraft.class_9801;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * Draws the asteroid belt's rocks as textured, sun-shaded cubes, back to front, and as flat
 * specks once a rock is smaller than about a pixel.
 */
public final class AsteroidBeltRenderer {
    /**
     * One shared instance whose per-frame state carries from prepare into the draw calls.
     */
    public static final AsteroidBeltRenderer INSTANCE = new AsteroidBeltRenderer();

    /** Radius of the fine-grain field gathered around the camera. */
    public static final double NEAR_RADIUS = 1000.0;
    /** Rocks farther than this are drawn at this distance, scaled down to keep their apparent size. */
    private static final double SKY_DISTANCE = 100.0;

    /** Our own atlas sprites, by base name. */
    private static final String[] TEXTURES = {
            "asteroid_rock", "asteroid_rock_block_1", "asteroid_rock_block_2",
            "asteroid_iron_ore", "asteroid_aluminum_ore"
    };

    private static final class_243[] NORMALS = {
            new class_243(1, 0, 0), new class_243(-1, 0, 0), new class_243(0, 1, 0),
            new class_243(0, -1, 0), new class_243(0, 0, 1), new class_243(0, 0, -1)
    };

    /** Extra reach of the fine grain, and how far the camera may move before it is rebuilt. */
    private static final double NEAR_MARGIN = 64.0;

    private record Rock(AsteroidBeltField.Cube cube, double distance) {
    }

    private final List<Rock> rocks = new ArrayList<>();
    /** The fine grain around the camera, rebuilt once the camera has moved {@link #NEAR_MARGIN} away. */
    private final List<AsteroidBeltField.Cube> nearCubes = new ArrayList<>();
    private class_243 nearCenter;
    private class_291 buffer;
    private class_291 speckBuffer;
    private class_9799 speckBytes;
    private int next;
    private class_243 camera;
    private Matrix4f view, projection;
    private Vector3f right, up, forward;
    private double pixel;

    private AsteroidBeltRenderer() {
    }

    /**
     * Gathers the rocks worth drawing this frame, sorted farthest first, so the caller can draw them
     * in slices with {@link #drawFartherThan}.
     */
    public void prepare(class_243 camera, Matrix4f view, Matrix4f projection, boolean visible) {
        this.camera = camera;
        this.view = view;
        this.projection = projection;
        final Matrix4f inverse = new Matrix4f(view).invert();
        this.right = inverse.transformDirection(new Vector3f(1, 0, 0)).normalize();
        this.up = inverse.transformDirection(new Vector3f(0, 1, 0)).normalize();
        this.forward = inverse.transformDirection(new Vector3f(0, 0, -1)).normalize();
        // 200 is twice SKY_DISTANCE; pixel is the size at SKY_DISTANCE that emit treats as one
        // pixel. Both factors are clamped so the divisor is never zero.
        this.pixel = 200.0 / (Math.max(projection.m11(), 0.001) * Math.max(1, class_310.method_1551().method_22683().method_4506()));
        // The cone's half-angle is the vertical half-angle widened 2.2 times and capped at 90°, so
        // cosine ≥ 0 and distant rocks behind the camera are always culled. m11 = 2 gives about
        // 58° and a cosine of 0.52; m11 = 1 hits the cap.
        final double cosine = Math.cos(Math.min(Math.PI / 2, Math.atan(1.0 / Math.max(projection.m11(), 0.001)) * 2.2));
        this.rocks.clear();
        // next indexes the first undrawn rock in this frame's sorted list.
        this.next = 0;
        // When hidden, the list stays empty, so the draw calls do nothing; the cached fine grain
        // is kept.
        if (!visible) return;
        // Gathering NEAR_MARGIN beyond NEAR_RADIUS keeps everything within NEAR_RADIUS of the
        // camera covered until the camera moves more than NEAR_MARGIN and triggers a rebuild.
        if (this.nearCenter == null || this.nearCenter.method_1025(camera) > NEAR_MARGIN * NEAR_MARGIN) {
            this.nearCenter = camera;
            this.nearCubes.clear();
            AsteroidBeltField.near(camera, NEAR_RADIUS + NEAR_MARGIN, this.nearCubes::add);
        }
        // This list is empty until the coarse build finishes, so the frame never waits for it.
        for (AsteroidBeltField.Cube cube : AsteroidBeltField.largeIfReady()) consider(cube, cosine);
        for (AsteroidBeltField.Cube cube : this.nearCubes) consider(cube, cosine);
        // Sorting farthest first lets each drawFartherThan call draw a contiguous run starting at
        // next.
        this.rocks.sort(Comparator.comparingDouble(Rock::distance).reversed());
    }

    private void consider(AsteroidBeltField.Cube cube, double cosine) {
        final double dx = cube.x() - this.camera.field_1352, dy = cube.y() - this.camera.field_1351, dz = cube.z() - this.camera.field_1350;
        final double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        /* Skip rocks outside a widened view cone, unless the camera is right next to them. */
        if (distance > cube.half() * 2 && (dx * this.forward.x + dy * this.forward.y + dz * this.forward.z) / distance < cosine) return;
        this.rocks.add(new Rock(cube, distance));
    }

    /** Draws every not-yet-drawn rock farther than {@code distance}. */
    public void drawFartherThan(double distance) {
        // Calls must come with non-increasing distances; once a smaller distance has been drawn, a
        // larger one finds nothing left.
        int end = this.next;
        while (end < this.rocks.size() && this.rocks.get(end).distance() > distance) end++;
        // camera is null until the first prepare.
        if (end == this.next || this.camera == null) return;
        final Function<class_2960, class_1058> atlas = class_310.method_1551().method_1549(class_1723.field_21668);
        final class_1058[] sprites = new class_1058[TEXTURES.length];
        // A cube's texture value indexes TEXTURES, so its five entries must stay in the order the
        // field assigns them.
        for (int i = 0; i < TEXTURES.length; i++) sprites[i] = atlas.apply(Constant.id("block/" + TEXTURES[i]));
        // These are allocated on the first draw and reused every frame; 1 << 18 is 262144 bytes.
        if (this.speckBytes == null) {
            this.speckBytes = new class_9799(1 << 18);
            this.buffer = new class_291(class_291.class_8555.field_44794);
            this.speckBuffer = new class_291(class_291.class_8555.field_44794);
        }
        final class_287 cubes = class_289.method_1348().method_60827(class_293.class_5596.field_27382, class_290.field_1575);
        // Both builders fill in the same pass, so specks write into their own bytes.
        final class_287 specks = new class_287(this.speckBytes, class_293.class_5596.field_27382, class_290.field_1576);
        for (int i = this.next; i < end; i++) emit(cubes, specks, this.rocks.get(i), sprites[this.rocks.get(i).cube().texture()]);
        this.next = end;
        /* Rocks are drawn opaque and untinted. */
        RenderSystem.disableBlend();
        RenderSystem.setShaderColor(1, 1, 1, 1);
        // Specks are drawn first. draw skips a null mesh.
        draw(this.speckBuffer, specks.method_60794(), class_757.method_34540());
        RenderSystem.setShaderTexture(0, class_1723.field_21668);
        draw(this.buffer, cubes.method_60794(), class_757.method_34543());
    }

    private void draw(class_291 target, class_9801 mesh, class_5944 shader) {
        if (mesh == null) return;
        target.method_1353();
        target.method_1352(mesh);
        target.method_34427(this.view, this.projection, shader);
        class_291.method_1354();
    }

    /** Draws every rock left. */
    public void drawRest() {
        // Distances are never negative, so -1 takes every remaining rock.
        this.drawFartherThan(-1);
    }

    /**
     * Camera-relative: a rock beyond {@link #SKY_DISTANCE} is drawn at that distance in its own
     * direction, scaled to keep its apparent size. Rocks of at least about a pixel are real cubes;
     * smaller ones degrade to flat-lit specks.
     */
    private void emit(class_287 cubes, class_287 specks, Rock r, class_1058 sprite) {
        final AsteroidBeltField.Cube cube = r.cube();
        // Example: a rock 1000 away with half-size 10 gets scale 0.1, so it is drawn 100 away with
        // half-size 1 and keeps the same apparent size. Nearer than SKY_DISTANCE, scale stays 1.
        final double scale = Math.min(1.0, SKY_DISTANCE / r.distance());
        final double half = cube.half() * scale;
        final double cx = (cube.x() - this.camera.field_1352) * scale;
        final double cy = (cube.y() - this.camera.field_1351) * scale;
        final double cz = (cube.z() - this.camera.field_1350) * scale;
        // The direction is taken from the unscaled world position, so shading does not change with
        // the sky scaling.
        final class_243 sun = SpaceTravel.SUN_POSITION.method_1023(cube.x(), cube.y(), cube.z()).method_1029();
        // Below 1.2 pixels a rock becomes a speck, drawn no smaller than 0.7 pixel.
        if (half < this.pixel * 1.2) {
            /* Specks get a minimum size so they don't vanish or shimmer. */
            final double size = Math.max(half, this.pixel * 0.7);
            // Light never drops below 0.4, so a speck's colour stays at least (76, 71, 64).
            final double lit = 0.4 + 0.6 * Math.max(0.0, sun.method_1026(this.camera.method_1023(cube.x(), cube.y(), cube.z()).method_1029()));
            for (int c = 0; c < 4; c++) {
                // Corners go (-,-), (+,-), (+,+), (-,+) along the camera's right and up, so the
                // quad always faces the camera. The cube faces use the same order to match uv.
                final double a = (c == 0 || c == 3) ? -size : size, b = c < 2 ? -size : size;
                specks.method_22912((float) (cx + this.right.x * a + this.up.x * b), (float) (cy + this.right.y * a + this.up.y * b), (float) (cz + this.right.z * a + this.up.z * b))
                        .method_1336((int) (190 * lit), (int) (178 * lit), (int) (160 * lit), 255);
            }
            return;
        }
        for (class_243 n : NORMALS) {
            /* Only faces turned toward the camera. */
            if ((this.camera.field_1352 - cube.x()) * n.field_1352 + (this.camera.field_1351 - cube.y()) * n.field_1351 + (this.camera.field_1350 - cube.z()) * n.field_1350 <= cube.half()) continue;
            /* Shadowed sides stay dimly lit rather than black. */
            final int shade = (int) (255 * (0.22 + 0.78 * Math.pow(Math.max(0.0, n.method_1026(sun)), 0.8)));
            // tu is perpendicular to n for every entry of NORMALS; the top and bottom faces use
            // the x axis.
            final class_243 tu = Math.abs(n.field_1351) > 0.5 ? new class_243(1, 0, 0) : new class_243(n.field_1350, 0, -n.field_1352);
            final class_243 tv = n.method_1036(tu);
            final float[][] uv = {{sprite.method_4594(), sprite.method_4575()}, {sprite.method_4577(), sprite.method_4575()}, {sprite.method_4577(), sprite.method_4593()}, {sprite.method_4594(), sprite.method_4593()}};
            for (int c = 0; c < 4; c++) {
                final double a = (c == 0 || c == 3) ? -half : half, b = c < 2 ? -half : half;
                cubes.method_22912((float) (cx + n.field_1352 * half + tu.field_1352 * a + tv.field_1352 * b), (float) (cy + n.field_1351 * half + tu.field_1351 * a + tv.field_1351 * b), (float) (cz + n.field_1350 * half + tu.field_1350 * a + tv.field_1350 * b))
                        .method_22913(uv[c][0], uv[c][1])
                        .method_1336(shade, shade, shade, 255);
            }
        }
    }
}

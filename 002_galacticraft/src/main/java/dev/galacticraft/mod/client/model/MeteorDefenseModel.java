/*
 * Builds a renderable part tree from a Blockbench geometry JSON and its matching animation JSON,
 * then poses and draws it. The constructor bakes the geometry, records the tallest cube top and
 * maps each bone name to its baked part. It keeps clips only when every bone they name exists.
 * Each frame the expected order is reset, then animate calls whose offsets add up, then render or
 * renderBone, which flip X and Y back to undo the Y inversion done at bake time.
 */
package dev.galacticraft.mod.client.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.util.BurrowerAnimations;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.class_3300;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;

public final class MeteorDefenseModel {
    /**
     * The parts of this baked tree carry the mutable pose fields shared by reset, animate and
     * render.
     */
    private final class_630 root;
    private final Map<String, class_630> bones = new HashMap<>();
    private final Map<String, BurrowerAnimations.Clip> animations = new HashMap<>();
    /**
     * The highest cube top in model pixel units, computed by top.
     */
    private final float height;

    public MeteorDefenseModel(class_3300 resources, String name) {
        this(resources, "block", name);
    }

    /**
     * directory picks the geometry folder only; the animation file is always found by name alone.
     */
    public MeteorDefenseModel(class_3300 resources, String directory, String name) {
        try (
                var geometry = resources.getResourceOrThrow(Constant.id("models/" + directory + "/" + name + ".geo.json")).method_43039();
                var motion = resources.getResourceOrThrow(Constant.id("animations/" + name + ".animation.json")).method_43039()
        ) {
            // Only the first geometry entry is used.
            var geo = JsonParser.parseReader(geometry).getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            this.root = bake(geo);
            this.height = top(geo);
            collect(geo.getAsJsonArray("bones"));
            JsonParser.parseReader(motion).getAsJsonObject().getAsJsonObject("animations").entrySet().forEach(entry -> {
                var clip = BurrowerAnimations.readClip(entry.getValue().getAsJsonObject());
                // A clip that names a bone the model lacks is rejected at load time.
                if (!this.bones.keySet().containsAll(clip.boneNames())) throw new IllegalArgumentException("Unknown animation bone: " + entry.getKey());
                this.animations.put(entry.getKey(), clip);
            });
        } catch (IOException error) {
            throw new IllegalStateException("Cannot load Blockbench model: " + name, error);
        }
    }

    private void collect(JsonArray definitions) {
        for (var entry : definitions) {
            var bone = entry.getAsJsonObject();
            String name = bone.get("name").getAsString();
            // Root-level bones come from root. A child's parent is looked up in the map, so
            // parents must come first, which bake already enforces.
            var parent = bone.has("parent") ? this.bones.get(bone.get("parent").getAsString()) : this.root;
            this.bones.put(name, parent.method_32086(name));
        }
    }

    static class_630 bake(JsonObject geometry) {
        var mesh = new class_5609();
        var parts = new HashMap<String, class_5610>();
        var pivots = new HashMap<String, JsonArray>();
        for (var entry : geometry.getAsJsonArray("bones")) {
            var bone = entry.getAsJsonObject();
            String name = bone.get("name").getAsString();
            String parent = bone.has("parent") ? bone.get("parent").getAsString() : null;
            // Parents must precede their children in the bones array, or this throws.
            var parentPart = parent == null ? mesh.method_32111() : Objects.requireNonNull(parts.get(parent), "Parent must precede bone: " + name);
            var pivot = bone.getAsJsonArray("pivot");
            var parentPivot = pivots.get(parent);
            var cubes = class_5606.method_32108();
            if (bone.has("cubes")) for (var element : bone.getAsJsonArray("cubes")) {
                var cube = element.getAsJsonObject();
                // Only whole-box UV is accepted; rotated cubes and per-face UV objects throw.
                if (cube.has("rotation") || !cube.get("uv").isJsonArray()) throw new IllegalArgumentException("Use box UV and rotate bones instead of cubes: " + name);
                var from = cube.getAsJsonArray("origin");
                var size = cube.getAsJsonArray("size");
                var uv = cube.getAsJsonArray("uv");
                // Offsets are relative to the bone pivot, with Y flipped so the stored corner is
                // the cube top. Origin y 0, size y 4 and pivot y 0 give -4.
                cubes.method_32101(uv.get(0).getAsInt(), uv.get(1).getAsInt())
                        .method_32106(cube.has("mirror") && cube.get("mirror").getAsBoolean())
                        .method_32098(v(from, 0) - v(pivot, 0), -v(from, 1) - v(size, 1) + v(pivot, 1), v(from, 2) - v(pivot, 2), v(size, 0), v(size, 1), v(size, 2),
                                new class_5605(cube.has("inflate") ? cube.get("inflate").getAsFloat() : 0.0F));
            }
            var rotation = bone.getAsJsonArray("rotation");
            // The pivot is stored relative to the parent's pivot, which counts as zero for root
            // bones because v returns 0 for a missing array. Degrees become radians.
            var part = parentPart.method_32117(name, cubes,
                    class_5603.method_32091(v(pivot, 0) - v(parentPivot, 0), -v(pivot, 1) + v(parentPivot, 1), v(pivot, 2) - v(parentPivot, 2),
                            v(rotation, 0) * 0.017453292F, v(rotation, 1) * 0.017453292F, v(rotation, 2) * 0.017453292F));
            // A repeated bone name throws and aborts the load.
            if (parts.put(name, part) != null) throw new IllegalArgumentException("Duplicate bone: " + name);
            pivots.put(name, pivot);
        }
        var description = geometry.getAsJsonObject("description");
        return class_5607.method_32110(mesh, description.get("texture_width").getAsInt(), description.get("texture_height").getAsInt()).method_32109();
    }

    private static float top(JsonObject geometry) {
        float top = 0;
        // The result starts at 0, so it is never negative. Origin y 2 with size y 6 gives 8.
        for (var bone : geometry.getAsJsonArray("bones")) if (bone.getAsJsonObject().has("cubes")) for (var cube : bone.getAsJsonObject().getAsJsonArray("cubes")) top = Math.max(top, v(cube.getAsJsonObject().getAsJsonArray("origin"), 1) + v(cube.getAsJsonObject().getAsJsonArray("size"), 1));
        return top;
    }

    private static float v(JsonArray vector, int axis) {
        // A missing array reads as zero on every axis.
        return vector == null ? 0.0F : vector.get(axis).getAsFloat();
    }

    public class_630 bone(String name) {
        // An unknown name throws a NullPointerException that carries the name.
        return Objects.requireNonNull(bones.get(name), name);
    }

    public void reset() {
        // Restores every part's default transform and scale so the additive writes in animate
        // start fresh. Without this, poses would pile up across frames.
        root.method_32088().forEach(part -> {
            part.method_41923();
            part.field_37940 = part.field_37939 = part.field_37938 = 1;
        });
    }

    public boolean hasAnimation(String name) {
        return animations.containsKey(name);
    }

    public float height() {
        return height;
    }

    public void animate(String name, double seconds) {
        animate(name, seconds, 1.0F);
    }

    public void animate(String name, double seconds, float weight) {
        // Near-zero weights skip the clip entirely.
        if (weight <= 0.001F) return;
        var clip = Objects.requireNonNull(animations.get(name), name);
        // Looping clips wrap time, even negative time, into [0, length). Other clips clamp, so a
        // 2-second clip sampled at 5 holds its last frame.
        float time = (float) (clip.loop ? ((seconds % clip.length) + clip.length) % clip.length : Math.max(0, Math.min(seconds, clip.length)));
        for (String bone : clip.boneNames()) {
            var pose = clip.sample(bone, time);
            var part = bones.get(bone);
            part.field_3657 += pose.position().x() * weight;
            // Y is subtracted to match the inverted Y used when baking.
            part.field_3656 -= pose.position().y() * weight;
            part.field_3655 += pose.position().z() * weight;
            // Rotations are converted from degrees to radians and scaled by weight.
            part.field_3654 += pose.rotation().x() * 0.017453292F * weight;
            part.field_3675 += pose.rotation().y() * 0.017453292F * weight;
            part.field_3674 += pose.rotation().z() * 0.017453292F * weight;
            // Scale blends from 1 toward the keyed value and then multiplies, so scale 3 at weight
            // 0.5 gives 2, and layered clips compound.
            part.field_37938 *= class_3532.method_16439(weight, 1.0F, pose.scale().x());
            part.field_37939 *= class_3532.method_16439(weight, 1.0F, pose.scale().y());
            part.field_37940 *= class_3532.method_16439(weight, 1.0F, pose.scale().z());
        }
    }

    public float length(String name) {
        return Objects.requireNonNull(animations.get(name), name).length;
    }

    public void render(class_4587 pose, class_4588 vertices, int light, int overlay) {
        // A color of -1 is passed as the default tint.
        render(pose, vertices, light, overlay, -1);
    }

    public void render(class_4587 pose, class_4588 vertices, int light, int overlay, int color) {
        pose.method_22903();
        // Flips X and Y back. The push and pop keep this flip from reaching the caller.
        pose.method_22905(-1.0F, -1.0F, 1.0F);
        root.method_22699(pose, vertices, light, overlay, color);
        pose.method_22909();
    }

    public void renderBone(String name, class_4587 pose, class_4588 vertices, int light, int overlay, int color) {
        pose.method_22903();
        pose.method_22905(-1.0F, -1.0F, 1.0F);
        // Only this bone and its children are drawn, without their ancestors' transforms.
        bone(name).method_22699(pose, vertices, light, overlay, color);
        pose.method_22909();
    }
}

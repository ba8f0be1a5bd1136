/*
 * Loads the lander's keyframe clips from a JSON animation resource once, then turns a clip name,
 * bone name and time into a pose and applies poses to a matrix stack. sample reads a pose; apply
 * moves the caller's matrices around a pivot given in sixteenths of a block, scaled by a blend
 * weight.
 */
package dev.galacticraft.mod.client.model;

import com.google.gson.JsonParser;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.util.BurrowerAnimations;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3300;
import net.minecraft.class_4587;
import net.minecraft.class_7833;

public final class LanderAnimations {
    private final Map<String, BurrowerAnimations.Clip> clips = new HashMap<>();

    public LanderAnimations(class_3300 resources) {
        try (var reader = resources.getResourceOrThrow(Constant.id("animations/lander.animation.json")).method_43039()) {
            JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("animations").entrySet().forEach(entry -> clips.put(entry.getKey(), BurrowerAnimations.readClip(entry.getValue().getAsJsonObject())));
        } catch (IOException error) {
            throw new IllegalStateException("Cannot load lander animations", error);
        }
    }

    public BurrowerAnimations.Pose sample(String clip, String bone, double time) {
        var track = this.clips.get("animation.lander." + clip);
        if (track == null) throw new IllegalArgumentException("Missing lander clip: " + clip);
        // Looping clips wrap time into [0, length), even when it is negative: length 2 and time
        // -0.5 give 1.5. Non-looping clips get the raw time.
        var pose = track.sample(bone, (float) (track.loop ? ((time % track.length) + track.length) % track.length : time));
        // The X position and the X and Y rotations are negated. Scale passes through unchanged.
        return new BurrowerAnimations.Pose(new BurrowerAnimations.Vector(-pose.position().x(), pose.position().y(), pose.position().z()),
                new BurrowerAnimations.Vector(-pose.rotation().x(), -pose.rotation().y(), pose.rotation().z()), pose.scale());
    }

    public static void apply(class_4587 matrices, float pivotX, float pivotY, float pivotZ, BurrowerAnimations.Pose pose, float weight) {
        // A zero weight leaves the matrices untouched. apply never pushes or pops, so the caller
        // owns that.
        if (weight == 0.0F) return;
        // The weight blends from no change: scale 2 at weight 0.5 gives 1.5.
        matrices.method_46416((pivotX + pose.position().x() * weight) / 16.0F,
                (pivotY + pose.position().y() * weight) / 16.0F,
                (pivotZ + pose.position().z() * weight) / 16.0F);
        matrices.method_22907(class_7833.field_40718.rotationDegrees(pose.rotation().z() * weight));
        matrices.method_22907(class_7833.field_40716.rotationDegrees(pose.rotation().y() * weight));
        matrices.method_22907(class_7833.field_40714.rotationDegrees(pose.rotation().x() * weight));
        matrices.method_22905(1.0F + (pose.scale().x() - 1.0F) * weight,
                1.0F + (pose.scale().y() - 1.0F) * weight,
                1.0F + (pose.scale().z() - 1.0F) * weight);
        // Undoing the pivot last makes the rotation and scale act about the pivot.
        matrices.method_46416(-pivotX / 16.0F, -pivotY / 16.0F, -pivotZ / 16.0F);
    }
}

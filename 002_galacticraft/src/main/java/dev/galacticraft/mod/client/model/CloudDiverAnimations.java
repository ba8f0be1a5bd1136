/*
 * Reads every clip under the "animations" object of cloud_diver.animation.json once, at
 * construction, and stores each clip with its animation_length under its full JSON key. Callers
 * pass short clip names, and track prefixes them with "animation.cloud_diver." before the lookup.
 * A caller can then ask for a clip's length, or blend a sampled bone pose onto a model part at a
 * given weight. An IOException while reading is rethrown as IllegalStateException, and an unknown
 * clip name throws IllegalArgumentException when used.
 */
package dev.galacticraft.mod.client.model;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.util.BurrowerAnimations;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_3300;
import net.minecraft.class_630;

/**
 * Loads the cloud diver's animation clips and blends them onto model parts.
 */
public final class CloudDiverAnimations {
    /**
     * Pairs a parsed clip with the animation_length value that apply uses to wrap looping time.
     */
    private record Track(BurrowerAnimations.Clip clip, double length) {}

    private final Map<String, Track> clips = new HashMap<>();

    public CloudDiverAnimations(class_3300 resources) {
        try (BufferedReader reader = resources.getResourceOrThrow(Constant.id("animations/cloud_diver.animation.json")).method_43039()) {
            JsonObject animations = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("animations");
            animations.entrySet().forEach(entry -> {
                JsonObject clip = entry.getValue().getAsJsonObject();
                // Keys are stored unchanged, for example "animation.cloud_diver.idle", which is
                // why track adds the prefix.
                this.clips.put(entry.getKey(), new Track(BurrowerAnimations.readClip(clip), clip.get("animation_length").getAsDouble()));
            });
        } catch (IOException error) {
            throw new IllegalStateException("Cannot load cloud diver animations", error);
        }
    }

    public double length(String clip) {
        return this.track(clip).length;
    }

    /**
     * Blends one clip's bone over {@code part} at {@code weight}. The clock
     * wraps when the clip loops and is used as-is otherwise.
     */
    public void apply(class_630 part, String clip, String bone, double time, float weight) {
        // A zero weight would change nothing, so sampling is skipped.
        if (weight == 0f) return;
        Track track = this.track(clip);
        // The double modulo keeps looping time in [0, length) even for negative time: with length
        // 2 and time -0.5, -0.5 % 2 is -0.5, adding 2 gives 1.5, and 1.5 % 2 stays 1.5.
        double at = track.clip.loop ? ((time % track.length) + track.length) % track.length : time;
        var pose = track.clip.sample(bone, (float) at);
        // The model part's Y axis runs opposite to the animation's.
        part.field_3657 += pose.position().x() * weight;
        part.field_3656 -= pose.position().y() * weight;
        part.field_3655 += pose.position().z() * weight;
        // 0.017453292 is pi/180, which turns rotations given in degrees into radians.
        part.field_3654 += pose.rotation().x() * weight * 0.017453292F;
        part.field_3675 += pose.rotation().y() * weight * 0.017453292F;
        part.field_3674 += pose.rotation().z() * weight * 0.017453292F;
        // Scale blends by multiplying toward the sampled value: at weight 0.5 a sampled scale of 2
        // multiplies the part by 1.5.
        part.field_37938 *= 1f + (pose.scale().x() - 1f) * weight;
        part.field_37939 *= 1f + (pose.scale().y() - 1f) * weight;
        part.field_37940 *= 1f + (pose.scale().z() - 1f) * weight;
    }

    private Track track(String clip) {
        Track track = this.clips.get("animation.cloud_diver." + clip);
        if (track == null) throw new IllegalArgumentException("Missing cloud diver clip: " + clip);
        return track;
    }
}

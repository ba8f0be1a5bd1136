package dev.galacticraft.mod.compat.voicechat;

import dev.galacticraft.mod.tag.GCItemTags;
import dev.galacticraft.mod.world.atmosphere.VibrationAcoustics;

import net.minecraft.class_1263;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;

/** Decides how a voice travels in {@link GalacticraftVoicechatPlugin}. */
public final class VoiceRouting {
    /** Distance within which speech is always heard directly. */
    public static final double CONTACT_DISTANCE = 1.5;
    /** Maximum distance a radio route carries. */
    public static final double RADIO_RANGE = 512.0;

    /** How a voice reaches its listener; {@code BLOCKED} means it is not heard. */
    public enum Route {
        DIRECT,
        RADIO,
        BLOCKED
    }

    private VoiceRouting() {
    }

    /**
     * Direct when within the voice distance scaled by the air between the two, or within
     * {@link #CONTACT_DISTANCE}; otherwise radio when neither whispers, both carry a radio and they are
     * within {@link #RADIO_RANGE}; otherwise blocked.
     */
    public static Route route(class_1937 level, class_243 speaker, class_243 listener, double voiceDistance, boolean whispering, boolean speakerRadio, boolean listenerRadio) {
        // Straight-line distance between the two positions, in blocks.
        double distance = speaker.method_1022(listener);
        // The atmosphere between the two can shorten the range, never extend it.
        float normal = Math.min(1.0F, VibrationAcoustics.rangeMultiplier(
                level, class_2338.method_49638(speaker), class_2338.method_49638(listener)));
        // Example: voiceDistance 48 with a multiplier of 0.25 gives a direct range of 12. Even a
        // multiplier of 0 leaves the 1.5-block contact range.
        if (distance <= voiceDistance * normal || distance <= CONTACT_DISTANCE) {
            return Route.DIRECT;
        }
        // A whisper never goes by radio, and radio needs both ends equipped. Beyond 512 blocks the
        // voice is blocked.
        if (!whispering && speakerRadio && listenerRadio && distance <= RADIO_RANGE) {
            return Route.RADIO;
        }
        return Route.BLOCKED;
    }

    /** Whether the entity carries a frequency module among its accessories. */
    public static boolean hasRadio(class_1309 entity) {
        // Scans every accessory slot and stops at the first frequency module. An empty container
        // yields false.
        class_1263 accessories = entity.galacticraft$getAccessories();
        for (int i = 0; i < accessories.method_5439(); i++) {
            if (accessories.method_5438(i).method_31573(GCItemTags.FREQUENCY_MODULES)) {
                return true;
            }
        }
        return false;
    }
}

package dev.galacticraft.mod.compat.voicechat;

import de.maxhenkel.voicechat.api.ForgeVoicechatPlugin;
import de.maxhenkel.voicechat.api.VoicechatApi;
import de.maxhenkel.voicechat.api.VoicechatConnection;
import de.maxhenkel.voicechat.api.VoicechatPlugin;
import de.maxhenkel.voicechat.api.VoicechatServerApi;
import de.maxhenkel.voicechat.api.events.EntitySoundPacketEvent;
import de.maxhenkel.voicechat.api.events.EventRegistration;
import de.maxhenkel.voicechat.api.events.MicrophonePacketEvent;
import de.maxhenkel.voicechat.api.packets.EntitySoundPacket;
import de.maxhenkel.voicechat.api.packets.MicrophonePacket;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

/**
 * Simple Voice Chat integration: proximity voice is routed according to the atmosphere between
 * speaker and listener, and players carrying a frequency module can reach each other by radio.
 */
@ForgeVoicechatPlugin
public class GalacticraftVoicechatPlugin implements VoicechatPlugin {
    /** SVC's voice distance, used as the base range when routing radio speech. */
    private double voiceDistance = 48.0;

    public String getPluginId() {
        return "galacticraft";
    }

    public void initialize(VoicechatApi api) {
        // Replaces the 48 default with SVC's configured distance. Until initialize runs, radio
        // routing uses 48.
        this.voiceDistance = api.getVoiceChatDistance();
        Constant.LOGGER.info("Simple Voice Chat found: voices now follow the atmosphere");
    }

    public void registerEvents(EventRegistration registration) {
        registration.registerEvent(EntitySoundPacketEvent.class, this::onProximityPacket);
        registration.registerEvent(MicrophonePacketEvent.class, this::onMicrophonePacket);
    }

    private static @Nullable class_3222 player(@Nullable VoicechatConnection connection) {
        // Yields null for a missing connection or a non-server-player entity, so callers reject
        // either case with one null check.
        return connection != null && connection.getPlayer().getPlayer() instanceof class_3222 player ? player : null;
    }

    /**
     * Cancels a proximity packet between two players in the same level unless {@link VoiceRouting#route}
     * allows it to be heard directly.
     */
    private void onProximityPacket(EntitySoundPacketEvent event) {
        class_3222 speaker = player(event.getSenderConnection());
        class_3222 listener = player(event.getReceiverConnection());
        // Packets involving a non-player, or players in different levels, pass through unchanged.
        if (speaker == null || listener == null || speaker.method_37908() != listener.method_37908()) {
            return;
        }
        EntitySoundPacket packet = event.getPacket();
        if (!packet.getEntityUuid().equals(speaker.method_5667())) {
            return; // never reroute anything but a player's own voice
        }
        // Uses the packet's own distance, so a whisper keeps its shorter range. The radio flags
        // are real here, so the route can come out as RADIO.
        VoiceRouting.Route route = VoiceRouting.route(
                speaker.method_37908(), speaker.method_33571(), listener.method_33571(),
                packet.getDistance(), packet.isWhispering(),
                VoiceRouting.hasRadio(speaker), VoiceRouting.hasRadio(listener));
        // RADIO cancels as well: that listener gets the voice only through the relay in
        // onMicrophonePacket.
        if (route != VoiceRouting.Route.DIRECT) {
            event.cancel();
        }
    }

    /**
     * Relays a radio-carrying speaker's voice as a static sound to every other radio-carrying player in
     * the same level whose route is {@link VoiceRouting.Route#RADIO}.
     */
    private void onMicrophonePacket(MicrophonePacketEvent event) {
        VoicechatConnection sender = event.getSenderConnection();
        class_3222 speaker = player(sender);
        // Group conversations are left to SVC.
        if (speaker == null || sender.isInGroup() || !VoiceRouting.hasRadio(speaker)) {
            return;
        }
        VoicechatServerApi api = event.getVoicechat();
        MicrophonePacket packet = event.getPacket();
        // Listeners come from the speaker's level player list. The speaker and players without a
        // radio are skipped.
        for (class_3222 listener : speaker.method_51469().method_18456()) {
            if (listener == speaker || !VoiceRouting.hasRadio(listener)) {
                continue;
            }
            // Both radio flags are true because both were just checked. The base range is SVC's
            // configured distance, not the packet's.
            VoiceRouting.Route route = VoiceRouting.route(
                    speaker.method_37908(), speaker.method_33571(), listener.method_33571(),
                    voiceDistance, packet.isWhispering(), true, true);
            // Direct speech is handled by proximity; only radio routes are relayed here.
            if (route != VoiceRouting.Route.RADIO) {
                continue;
            }
            VoicechatConnection connection = api.getConnectionOf(listener.method_5667());
            // Listeners without a live voice chat connection get nothing.
            if (connection != null && connection.isConnected()) {
                // A new static packet is built from the microphone packet for each listener.
                api.sendStaticSoundPacketTo(connection, packet.staticSoundPacketBuilder().build());
            }
        }
    }
}

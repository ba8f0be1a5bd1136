package dev.galacticraft.mod.network;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.mod.network.s2c.JupiterPressurePayload;

/**
 * Registers the mod's network payloads on the server: the S2C payload types, which it needs in
 * order to send them. The client registers its receivers for them in GCClientPacketReceiver.
 */
public class GCPackets {
    public static void register() {
        NetworkManager.registerS2CPayloadType(JupiterPressurePayload.TYPE, JupiterPressurePayload.STREAM_CODEC);
    }
}

package dev.galacticraft.mod.network;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.mod.network.s2c.JupiterPressurePayload;
import dev.galacticraft.mod.network.s2c.VolcanoBlastPayload;
import dev.galacticraft.mod.network.s2c.VolcanoSyncPayload;

/**
 * Registers the mod's network payloads on the server: the S2C payload types, which it needs in
 * order to send them. The client registers its receivers for them in GCClientPacketReceiver.
 */
public class GCPackets {
    public static void register() {
        NetworkManager.registerS2CPayloadType(JupiterPressurePayload.TYPE, JupiterPressurePayload.STREAM_CODEC);
        NetworkManager.registerS2CPayloadType(VolcanoSyncPayload.TYPE, VolcanoSyncPayload.STREAM_CODEC);
        NetworkManager.registerS2CPayloadType(VolcanoBlastPayload.TYPE, VolcanoBlastPayload.STREAM_CODEC);
    }
}

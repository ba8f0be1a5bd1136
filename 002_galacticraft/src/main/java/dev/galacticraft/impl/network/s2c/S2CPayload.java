package dev.galacticraft.impl.network.s2c;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_8710;

/**
 * A payload that the server sends to a client. {@link #handle} returns the work that the client's
 * receiver queues on its main thread.
 */
public interface S2CPayload extends class_8710 {
    Runnable handle(NetworkManager.PacketContext context);
}

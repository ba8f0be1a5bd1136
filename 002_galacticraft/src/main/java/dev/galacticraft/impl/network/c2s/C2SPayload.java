package dev.galacticraft.impl.network.c2s;

import dev.architectury.networking.NetworkManager;

import net.minecraft.class_8710;

/**
 * A payload that a client sends to the server. Its receiver queues {@link #handle} on the server's
 * main thread.
 */
public interface C2SPayload extends class_8710 {
    void handle(NetworkManager.PacketContext context);
}

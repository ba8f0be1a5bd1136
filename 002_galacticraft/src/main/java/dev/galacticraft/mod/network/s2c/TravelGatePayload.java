/*
 * The codec writes enabled before observed and decodes through the constructor. handle returns a
 * Runnable that, when run, calls TravelGateClient.accept with the two fields.
 */
package dev.galacticraft.mod.network.s2c;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.impl.network.s2c.S2CPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.telescope.TravelGateClient;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

/**
 * Server-to-client: whether the travel gate is enabled and which dimensions
 * (at most 32) are observed; handed as a whole to {@code TravelGateClient}.
 */
public record TravelGatePayload(boolean enabled, List<class_2960> observed) implements S2CPayload {

    public static final class_9139<ByteBuf, TravelGatePayload> STREAM_CODEC = class_9139.method_56435(
            class_9135.field_48547, TravelGatePayload::enabled,
            class_2960.field_48267.method_56433(class_9135.method_58000(32)), TravelGatePayload::observed,
            TravelGatePayload::new);

    public static final class_2960 ID = Constant.id("travel_gate");
    public static final class_8710.class_9154<TravelGatePayload> TYPE = new class_8710.class_9154<>(ID);

    @Override
    public Runnable handle(NetworkManager.@NotNull PacketContext context) {
        // The two fields are passed separately rather than as the record, so adding a field here
        // also means changing that accept signature.
        return () -> TravelGateClient.accept(this.enabled, this.observed);
    }

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}

package dev.galacticraft.mod.network.c2s;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.impl.network.c2s.C2SPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.entity.vehicle.CloudDiverEntity;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * A one-byte action sent by a player riding a cloud diver.
 */
public record CloudDiverActionPayload(byte action) implements C2SPayload {
    public static final CustomPacketPayload.Type<CloudDiverActionPayload> TYPE = new CustomPacketPayload.Type<>(Constant.id("cloud_diver_action"));
    public static final StreamCodec<ByteBuf, CloudDiverActionPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BYTE, CloudDiverActionPayload::action,
            CloudDiverActionPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    @Override
    public void handle(final NetworkManager.PacketContext context) {
        // Actions from a player not riding a cloud diver do nothing.
        if (!(context.getPlayer() instanceof ServerPlayer player)) return;
        if (!(player.getVehicle() instanceof CloudDiverEntity diver)) return;

        // 0 dismounts, 1 collects
        switch (this.action) {
            // Action bytes other than 0 and 1 fall through with no effect.
            case 0 -> player.stopRiding();
            case 1 -> diver.collect(player);
        }
    }
}

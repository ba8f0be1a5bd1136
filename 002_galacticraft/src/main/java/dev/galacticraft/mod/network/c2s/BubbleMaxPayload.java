package dev.galacticraft.mod.network.c2s;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.impl.network.c2s.C2SPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.block.entity.machine.OxygenBubbleDistributorBlockEntity;
import dev.galacticraft.mod.screen.OxygenBubbleDistributorMenu;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

/**
 * Packet used to send the bubble size from the client to the server.
 */
public record BubbleMaxPayload(int max) implements C2SPayload {
    /**
     * The wire format is a single int holding the requested size.
     */
    public static final StreamCodec<ByteBuf, BubbleMaxPayload> STREAM_CODEC = ByteBufCodecs.INT.map(BubbleMaxPayload::new, packet -> packet.max);
    public static final ResourceLocation ID = Constant.id("bubble_max");
    public static final CustomPacketPayload.Type<BubbleMaxPayload> TYPE = new CustomPacketPayload.Type<>(ID);

    @Override
    public void handle(final NetworkManager.PacketContext context) {
        // The size only applies to a distributor menu the sender currently has open; with any
        // other menu open, the packet is dropped.
        if (((ServerPlayer) context.getPlayer()).containerMenu instanceof OxygenBubbleDistributorMenu menu) {
            OxygenBubbleDistributorBlockEntity machine = (OxygenBubbleDistributorBlockEntity) menu.be;
            // Having the menu open is not enough: the machine's security must also grant the
            // sender access.
            if (machine.getSecurity().hasAccess(((ServerPlayer) context.getPlayer()))) {
                machine.setTargetSize(this.max);
            }
        }
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

package dev.galacticraft.mod.network.c2s;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.impl.network.c2s.C2SPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.spacerace.SpaceRaceTeams;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

/**
 * The client's answer about a team's flag, passed on to {@link SpaceRaceTeams}.
 */
public record TeamFlagRequestPayload(UUID team) implements C2SPayload {
    /**
     * The wire format is a single UUID.
     */
    public static final StreamCodec<ByteBuf, TeamFlagRequestPayload> STREAM_CODEC =
            UUIDUtil.STREAM_CODEC.map(TeamFlagRequestPayload::new, TeamFlagRequestPayload::team);
    public static final ResourceLocation ID = Constant.id("team_flag_request");
    public static final CustomPacketPayload.Type<TeamFlagRequestPayload> TYPE = new CustomPacketPayload.Type<>(ID);

    @Override
    public void handle(final NetworkManager.PacketContext context) {
        ServerPlayer player = (ServerPlayer) context.getPlayer();
        // No check is made here: the team id is passed on as received, together with the sender.
        SpaceRaceTeams.get(player.server).answer(player, this.team);
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

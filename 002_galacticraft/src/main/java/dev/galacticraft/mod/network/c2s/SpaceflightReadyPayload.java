package dev.galacticraft.mod.network.c2s;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.impl.network.c2s.C2SPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;

/**
 * The client's acknowledgement of a spaceflight, carrying whether its view is ready and the direction the
 * player is looking.
 *
 * @param rocket       The vehicle, so an acknowledgement for a different ship is ignored.
 * @param token        The token of the spaceflight being acknowledged.
 * @param terrainReady Whether the client's view is ready.
 * @param yaw          The yaw the player is looking in.
 * @param pitch        The pitch the player is looking in.
 */
public record SpaceflightReadyPayload(UUID rocket, UUID token, boolean terrainReady, float yaw, float pitch)
        implements C2SPayload {
    public static final CustomPacketPayload.Type<SpaceflightReadyPayload> TYPE =
            new CustomPacketPayload.Type<>(Constant.id("spaceflight_ready"));
    public static final StreamCodec<ByteBuf, SpaceflightReadyPayload> STREAM_CODEC = StreamCodec.composite(
            UUIDUtil.STREAM_CODEC, SpaceflightReadyPayload::rocket,
            UUIDUtil.STREAM_CODEC, SpaceflightReadyPayload::token,
            ByteBufCodecs.BOOL, SpaceflightReadyPayload::terrainReady,
            ByteBufCodecs.FLOAT, SpaceflightReadyPayload::yaw,
            ByteBufCodecs.FLOAT, SpaceflightReadyPayload::pitch,
            SpaceflightReadyPayload::new
    );

    @Override
    public void handle(final NetworkManager.PacketContext context) {
        apply((ServerPlayer) context.getPlayer());
    }

    /** Applies the acknowledgement to the rocket the player is riding. */
    public void apply(ServerPlayer player) {
        // Non-finite angles, or a pitch outside -180..180, discard the whole acknowledgement
        // before any rocket state is touched.
        if (!Float.isFinite(this.yaw) || !Float.isFinite(this.pitch)
                || this.pitch < -180.0F || this.pitch > 180.0F) return;
        if (!(player.getVehicle() instanceof RocketEntity ship)) return;
        // An acknowledgement for a ship other than the one being ridden is ignored.
        if (!ship.getUUID().equals(this.rocket)) return;
        // The rocket checks the token; if it rejects the acknowledgement, the view direction is
        // not applied.
        if (!ship.acknowledgeSpaceflight(player, this.token, this.terrainReady)) return;
        // Direction is only taken when the view is ready, the flight is active, and the sender is
        // the first passenger.
        if (!this.terrainReady || !ship.isInSpaceflight() || ship.getFirstPassenger() != player) return;
        // only the direction is taken from the client
        ship.setYRot(Mth.wrapDegrees(this.yaw));
        ship.setXRot(this.pitch);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

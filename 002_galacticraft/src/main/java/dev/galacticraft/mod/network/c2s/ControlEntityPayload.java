package dev.galacticraft.mod.network.c2s;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.api.entity.ControllableEntity;
import dev.galacticraft.impl.network.c2s.C2SPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.entity.vehicle.CloudDiverEntity;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.util.StreamCodecs;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;

/**
 * Packet used to send movement data to the server.
 */
public record ControlEntityPayload(float leftImpulse, float forwardImpulse, boolean up, boolean down, boolean left,
                                   boolean right, boolean jumping, boolean shiftKeyDown,
                                   boolean invertControls) implements C2SPayload {
    /**
     * Field order fixes the wire layout: two floats, then seven booleans, matching the
     * constructor's parameter order.
     */
    public static final StreamCodec<ByteBuf, ControlEntityPayload> STREAM_CODEC = StreamCodecs.composite(
            ByteBufCodecs.FLOAT, p -> p.leftImpulse,
            ByteBufCodecs.FLOAT, p -> p.forwardImpulse,
            ByteBufCodecs.BOOL, p -> p.up,
            ByteBufCodecs.BOOL, p -> p.down,
            ByteBufCodecs.BOOL, p -> p.left,
            ByteBufCodecs.BOOL, p -> p.right,
            ByteBufCodecs.BOOL, p -> p.jumping,
            ByteBufCodecs.BOOL, p -> p.shiftKeyDown,
            ByteBufCodecs.BOOL, p -> p.invertControls,
            ControlEntityPayload::new
    );
    public static final ResourceLocation ID = Constant.id("control_entity");
    public static final CustomPacketPayload.Type<ControlEntityPayload> TYPE = new CustomPacketPayload.Type<>(ID);

    @Override
    public void handle(final NetworkManager.PacketContext context) {
        apply(((ServerPlayer) context.getPlayer()));
    }

    /**
     * Applies this payload's control inputs to the entity the player is riding, if it is controllable.
     */
    public void apply(ServerPlayer player) {
        // Inputs are dropped when the player rides nothing, or rides something that is not
        // controllable.
        if (player.isPassenger() && player.getVehicle() instanceof ControllableEntity controllable) {
            // only the controlling passenger may steer
            if (player.getVehicle() instanceof CloudDiverEntity diver && diver.getControllingPassenger() != player) return;
            // For rockets, the first passenger counts as the pilot; other passengers' inputs are
            // ignored.
            if (player.getVehicle() instanceof RocketEntity rocket && rocket.getFirstPassenger() != player) return;
            // Arguments follow record order, and inputTick's parameter order must stay in step
            // with it.
            controllable.inputTick(this.leftImpulse(), this.forwardImpulse(), this.up(), this.down(), this.left(),
                    this.right(), this.jumping(), this.shiftKeyDown(), this.invertControls());
        }
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

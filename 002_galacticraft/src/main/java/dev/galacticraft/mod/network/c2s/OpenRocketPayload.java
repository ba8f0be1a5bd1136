package dev.galacticraft.mod.network.c2s;

import dev.architectury.networking.NetworkManager;
import dev.architectury.registry.menu.MenuRegistry;
import dev.galacticraft.impl.network.c2s.C2SPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.entity.vehicle.Buggy;
import dev.galacticraft.mod.content.entity.vehicle.CloudDiverEntity;
import dev.galacticraft.mod.content.entity.vehicle.RocketEntity;
import dev.galacticraft.mod.screen.RocketMenu;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.NotNull;

/**
 * Carries no data; the vehicle the sender is riding decides which screen opens.
 */
public record OpenRocketPayload() implements C2SPayload {
    public static final OpenRocketPayload INSTANCE = new OpenRocketPayload();
    /**
     * The unit codec writes nothing and always decodes to the shared INSTANCE.
     */
    public static final StreamCodec<ByteBuf, OpenRocketPayload> STREAM_CODEC = StreamCodec.unit(INSTANCE);
    public static final ResourceLocation ID = Constant.id("open_rocket");
    public static final CustomPacketPayload.Type<OpenRocketPayload> TYPE = new CustomPacketPayload.Type<>(ID);

    @Override
    public void handle(final NetworkManager.PacketContext context) {
        if (!(context.getPlayer() instanceof ServerPlayer serverPlayer)) return;

        Entity vehicle = serverPlayer.getVehicle();
        if (vehicle instanceof RocketEntity rocket) {
            // The rocket's entity id goes into the extended-menu buffer that is sent with the
            // opening of the menu.
            MenuRegistry.openExtendedMenu(serverPlayer, new SimpleMenuProvider((syncId, inventory, player) -> new RocketMenu(syncId, inventory, player, rocket), Component.empty()), buf -> buf.writeInt(rocket.getId()));
        } else if (vehicle instanceof CloudDiverEntity diver) {
            diver.openCargo(serverPlayer);
        } else if (vehicle instanceof Buggy buggy) {
            // The buggy itself is the menu provider. If the sender rides none of these vehicles,
            // nothing opens.
            MenuRegistry.openExtendedMenu(serverPlayer, buggy);
        }
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

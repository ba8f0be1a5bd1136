package dev.galacticraft.mod.network.c2s;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.api.accessor.SatelliteAccessor;
import dev.galacticraft.api.universe.celestialbody.CelestialBody;
import dev.galacticraft.impl.network.c2s.C2SPayload;
import dev.galacticraft.impl.network.s2c.UpdateSatellitePayload;
import dev.galacticraft.impl.universe.celestialbody.type.SatelliteType;
import dev.galacticraft.impl.universe.position.config.SatelliteConfig;
import dev.galacticraft.mod.Constant;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringUtil;

import org.jetbrains.annotations.NotNull;

/**
 * Packet used to send rename data to the server.
 */
public record SatelliteUpdatePayload(ResourceLocation id, String name) implements C2SPayload {
    /**
     * Names over 128 characters are rejected at decode; the tighter 32-character limit is applied
     * in rename.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SatelliteUpdatePayload> STREAM_CODEC = StreamCodec.composite(
            ResourceLocation.STREAM_CODEC, SatelliteUpdatePayload::id,
            ByteBufCodecs.stringUtf8(128), SatelliteUpdatePayload::name,
            SatelliteUpdatePayload::new
    );
    public static final ResourceLocation ID = Constant.id("satellite_update");
    public static final CustomPacketPayload.Type<SatelliteUpdatePayload> TYPE = new CustomPacketPayload.Type<>(ID);

    /**
     * Only the owner may rename; for anyone else this returns false and the name stays unchanged.
     */
    public static boolean rename(SatelliteConfig station, ServerPlayer player, String name) {
        if (!station.getOwnershipData().owner().equals(player.getUUID())) return false;
        // Filtering and stripping happen before the cut, so the 32-character limit counts only
        // kept characters. For example, a 40-character name keeps its first 32, and an
        // all-whitespace name becomes empty.
        name = StringUtil.filterText(name).strip();
        station.setCustomName(name.substring(0, Math.min(name.length(), 32)));
        return true;
    }

    @Override
    public void handle(final NetworkManager.PacketContext context) {
        ServerPlayer player = ((ServerPlayer) context.getPlayer());
        CelestialBody<SatelliteConfig, SatelliteType> satellite = ((SatelliteAccessor) player.server)
                .galacticraft$getSatellites().get(this.id);
        // Unknown ids and non-owners change nothing and trigger no broadcast.
        if (satellite != null && rename(satellite.config(), player, this.name)) {
            ((SatelliteAccessor) player.server).galacticraft$updateSatellite(satellite);
            // Every online player receives the new config, not just the sender.
            NetworkManager.sendToPlayers(player.server.getPlayerList().getPlayers(), new UpdateSatellitePayload(satellite.config()));
        }
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

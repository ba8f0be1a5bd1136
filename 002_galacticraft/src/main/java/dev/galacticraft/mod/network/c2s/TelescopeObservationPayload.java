package dev.galacticraft.mod.network.c2s;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.api.universe.celestialbody.CelestialBody;
import dev.galacticraft.impl.network.c2s.C2SPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.TelescopeObservations;
import dev.galacticraft.mod.content.TelescopeTravelGate;
import dev.galacticraft.mod.content.advancements.GCTriggers;
import dev.galacticraft.mod.content.block.special.TelescopeBlock;
import dev.galacticraft.mod.network.s2c.TelescopePayload;

import io.netty.buffer.ByteBuf;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

/**
 * Reports that a player has observed a celestial body through a telescope; the server validates the telescope
 * before granting progress.
 */
public record TelescopeObservationPayload(BlockPos pos, ResourceLocation body) implements C2SPayload {
    public static final StreamCodec<ByteBuf, TelescopeObservationPayload> STREAM_CODEC = StreamCodec.composite(
            BlockPos.STREAM_CODEC, TelescopeObservationPayload::pos,
            ResourceLocation.STREAM_CODEC, TelescopeObservationPayload::body,
            TelescopeObservationPayload::new
    );
    public static final ResourceLocation ID = Constant.id("telescope_observation");
    public static final CustomPacketPayload.Type<TelescopeObservationPayload> TYPE = new CustomPacketPayload.Type<>(ID);

    @Override
    public void handle(final NetworkManager.PacketContext context) {
        if (!(context.getPlayer() instanceof ServerPlayer player)) return;
        ServerLevel level = player.serverLevel();
        // a spoofed or corrupted body id must not be recorded
        if (!TelescopeObservations.observable(this.body)) return;

        // the telescope must be loaded and still in place
        if (!level.isLoaded(this.pos) || !(level.getBlockState(this.pos).getBlock() instanceof TelescopeBlock)) return;
        // the player must be near the telescope
        if (player.distanceToSqr(Vec3.atCenterOf(this.pos)) > 36.0) return;
        // The telescope must also have clear sky at the moment of the report.
        if (!TelescopeBlock.hasClearSky(level, this.pos)) return;
        // observing the body the player already stands on grants no credit
        Holder<CelestialBody<?, ?>> here = level.galacticraft$getCelestialBody();
        // A level with no celestial body, or whose body has no registry key, lets the observation
        // through.
        if (here != null && here.unwrapKey().map(key -> key.location().equals(this.body)).orElse(false)) return;

        // Reached only after every check passes; the reply and the travel-gate sync follow only an
        // accepted observation.
        GCTriggers.OBSERVE_CELESTIAL_BODY.trigger(player, this.body);
        // send the client the updated set of observed bodies
        NetworkManager.sendToPlayer(player, new TelescopePayload(this.pos, false,
                TelescopeObservations.observed(player)));
        // The travel gate is resynced for this player after each accepted observation.
        TelescopeTravelGate.sync(player);
    }

    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

package dev.galacticraft.impl.network.s2c;

import dev.galacticraft.mod.Constant;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

/**
 * Server-to-client payload mapping each research source id to the text component shown for it.
 */
public record ResearchSourcesPayload(
        Map<ResourceLocation, Component> sources
) implements S2CPayload {
    public static final ResourceLocation ID = Constant.id("research_sources");
    public static final Type<ResearchSourcesPayload> TYPE = new Type<>(ID);

    /**
     * Decodes into a new HashMap, so the sender's entry order is not kept. If a key repeats, the
     * later entry wins. Components need registry access, which is why the buffer type is
     * RegistryFriendlyByteBuf.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ResearchSourcesPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.map(HashMap::new, ResourceLocation.STREAM_CODEC, ComponentSerialization.STREAM_CODEC), ResearchSourcesPayload::sources,
            ResearchSourcesPayload::new
    );


    @Override
    public @NotNull Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}

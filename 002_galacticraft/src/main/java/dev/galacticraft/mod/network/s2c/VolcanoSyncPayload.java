/*
 * Syncs a list of volcano entries to the client in one packet. Each Entry has its own hand-written
 * codec, and the payload codec wraps a list of them.
 */
package dev.galacticraft.mod.network.s2c;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.impl.network.s2c.S2CPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.render.dimension.volcano.ClientVolcanoes;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

/**
 * Server-to-client: the state of up to 64 volcanoes — position, kind, phase,
 * intensity and radius — handed as a whole to {@link ClientVolcanoes#accept}.
 */
public record VolcanoSyncPayload(List<VolcanoSyncPayload.Entry> volcanoes) implements S2CPayload {

    /**
     * The Entry codec is lifted into a list codec bounded by 64, then mapped onto the record
     * through the constructor and the volcanoes accessor, so the wire form is only the list.
     */
    public static final class_9139<ByteBuf, VolcanoSyncPayload> STREAM_CODEC = Entry.STREAM_CODEC
            .method_56433(class_9135.method_58000(64))
            .method_56432(VolcanoSyncPayload::new, VolcanoSyncPayload::volcanoes);

    public static final class_2960 ID = Constant.id("volcano_sync");
    public static final class_8710.class_9154<VolcanoSyncPayload> TYPE = new class_8710.class_9154<>(ID);

    @Override
    public Runnable handle(NetworkManager.@NotNull PacketContext context) {
        return () -> ClientVolcanoes.accept(this);
    }

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    /**
     * One volcano's state, keyed by a long id alongside its block coordinates, kind, phase,
     * intensity and radius.
     */
    public record Entry(long id, int x, int y, int z,
                        byte kind, byte phase, float intensity, float radius) {
        public static final class_9139<ByteBuf, Entry> STREAM_CODEC = class_9139.method_56437(
                (buf, e) -> {
                    // Write order is id, x, y, z, kind, phase, intensity, radius. Only the
                    // coordinates use field_48550; the rest are raw buffer writes.
                    buf.writeLong(e.id);
                    class_9135.field_48550.encode(buf, e.x);
                    class_9135.field_48550.encode(buf, e.y);
                    class_9135.field_48550.encode(buf, e.z);
                    buf.writeByte(e.kind);
                    buf.writeByte(e.phase);
                    buf.writeFloat(e.intensity);
                    buf.writeFloat(e.radius);
                },
                buf -> new Entry(
                        buf.readLong(),
                        class_9135.field_48550.decode(buf), class_9135.field_48550.decode(buf),
                        class_9135.field_48550.decode(buf), buf.readByte(), buf.readByte(),
                        buf.readFloat(), buf.readFloat()));
    }
}

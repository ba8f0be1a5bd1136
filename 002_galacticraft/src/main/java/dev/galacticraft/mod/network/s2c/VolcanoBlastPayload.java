/*
 * A hand-written codec carries a block coordinate as three ints, a kind byte and two floats for
 * power and radius.
 */
package dev.galacticraft.mod.network.s2c;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.impl.network.s2c.S2CPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.render.dimension.volcano.ClientVolcanoes;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

/**
 * Sent from the server when a volcano blasts; handed to {@link ClientVolcanoes#blast}.
 */
public record VolcanoBlastPayload(int x, int y, int z, byte kind, float power, float radius) implements S2CPayload {

    public static final class_9139<ByteBuf, VolcanoBlastPayload> STREAM_CODEC = class_9139.method_56437(
            (buf, p) -> {
                // x, y and z go through the field_48550 codec, while kind, power and radius are
                // written directly to the buffer, in this order.
                class_9135.field_48550.encode(buf, p.x);
                class_9135.field_48550.encode(buf, p.y);
                class_9135.field_48550.encode(buf, p.z);
                buf.writeByte(p.kind);
                buf.writeFloat(p.power);
                buf.writeFloat(p.radius);
            },
            buf -> new VolcanoBlastPayload(
                    class_9135.field_48550.decode(buf), class_9135.field_48550.decode(buf),
                    class_9135.field_48550.decode(buf), buf.readByte(), buf.readFloat(), buf.readFloat()));

    public static final class_2960 ID = Constant.id("volcano_blast");
    public static final class_8710.class_9154<VolcanoBlastPayload> TYPE = new class_8710.class_9154<>(ID);

    @Override
    public Runnable handle(NetworkManager.@NotNull PacketContext context) {
        // The record is handed over whole when the Runnable runs; the handler itself does nothing
        // else.
        return () -> ClientVolcanoes.blast(this);
    }

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}

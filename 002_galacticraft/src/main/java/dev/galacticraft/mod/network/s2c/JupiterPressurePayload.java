/*
 * Carries ambient, rating and charge as floats plus an unsafe tick count. When the returned
 * Runnable runs, the whole record goes to the overlay's accept method.
 */
package dev.galacticraft.mod.network.s2c;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.impl.network.s2c.S2CPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.gui.overlay.JupiterPressureOverlay;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The pressure values shown by {@link JupiterPressureOverlay}.
 */
public record JupiterPressurePayload(
        float ambient,
        float rating,
        float charge,
        int unsafeTicks) implements S2CPayload {

    public static final class_8710.class_9154<JupiterPressurePayload> TYPE =
            new class_8710.class_9154<>(Constant.id("jupiter_pressure"));
    /**
     * The three floats share one codec and unsafeTicks uses field_48550. The write and read order
     * is ambient, rating, charge, unsafeTicks, so reordering the pairs changes the wire format.
     */
    public static final class_9139<ByteBuf, JupiterPressurePayload> STREAM_CODEC = class_9139.method_56905(
            class_9135.field_48552, JupiterPressurePayload::ambient,
            class_9135.field_48552, JupiterPressurePayload::rating,
            class_9135.field_48552, JupiterPressurePayload::charge,
            class_9135.field_48550, JupiterPressurePayload::unsafeTicks,
            JupiterPressurePayload::new);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }

    @Override
    public Runnable handle(NetworkManager.PacketContext context) {
        // The handler does no work itself; the overlay receives the record only when the caller
        // runs the Runnable.
        return () -> JupiterPressureOverlay.accept(this);
    }
}

/*
 * The codec writes pos, open and observed in that order and rebuilds the record through its
 * constructor. The handler returns a Runnable that passes the three fields, not the record, to
 * TelescopeView.accept.
 */
package dev.galacticraft.mod.network.s2c;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.impl.network.s2c.S2CPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.telescope.TelescopeView;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

/**
 * Tells the client whether the telescope at {@code pos} is open, together with
 * the observed dimensions (at most 32).
 */
public record TelescopePayload(class_2338 pos, boolean open, List<class_2960> observed) implements S2CPayload {

    public static final class_9139<ByteBuf, TelescopePayload> STREAM_CODEC = class_9139.method_56436(
            class_2338.field_48404, TelescopePayload::pos,
            class_9135.field_48547, TelescopePayload::open,
            class_2960.field_48267.method_56433(class_9135.method_58000(32)), TelescopePayload::observed,
            TelescopePayload::new);

    public static final class_2960 ID = Constant.id("telescope");
    public static final class_8710.class_9154<TelescopePayload> TYPE = new class_8710.class_9154<>(ID);

    @Override
    public Runnable handle(NetworkManager.@NotNull PacketContext context) {
        // Nothing is checked here; open and observed are forwarded as received for the position.
        return () -> TelescopeView.accept(this.pos, this.open, this.observed);
    }

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}

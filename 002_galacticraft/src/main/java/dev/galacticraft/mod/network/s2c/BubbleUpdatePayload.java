/*
 * Sends a distributor's full bubble state to the client in one packet: target size, current size
 * and visibility. The codec writes pos, maxSize, size and visible in that order. handle returns a
 * Runnable that, when run, looks up the block entity through the context player's level and
 * applies the three values.
 */
package dev.galacticraft.mod.network.s2c;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.impl.network.s2c.S2CPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.content.block.entity.machine.OxygenBubbleDistributorBlockEntity;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record BubbleUpdatePayload(class_2338 pos, int maxSize, double size, boolean visible) implements S2CPayload {

    public static final class_2960 ID = Constant.id("bubble_update");
    public static final class_8710.class_9154<BubbleUpdatePayload> TYPE = new class_8710.class_9154<>(ID);

    public static final class_9139<ByteBuf, BubbleUpdatePayload> STREAM_CODEC = class_9139.method_56905(
            class_2338.field_48404, BubbleUpdatePayload::pos,
            class_9135.field_49675, BubbleUpdatePayload::maxSize,
            class_9135.field_48553, BubbleUpdatePayload::size,
            class_9135.field_48547, BubbleUpdatePayload::visible,
            BubbleUpdatePayload::new
    );

    @Override
    public Runnable handle(NetworkManager.@NotNull PacketContext context) {
        return () -> {
            // Unlike BubbleSizePayload, the level comes from the packet context's player, and no
            // chunk-loaded check is made before the lookup.
            class_2586 blockEntity = context.getPlayer().method_37908().method_8321(this.pos);
            // Nothing changes unless the block entity at pos is an
            // OxygenBubbleDistributorBlockEntity; maxSize becomes the machine's target size.
            if (blockEntity instanceof OxygenBubbleDistributorBlockEntity machine) {
                machine.setTargetSize(this.maxSize);
                machine.setSize(this.size);
                machine.setBubbleVisible(this.visible);
            }
        };
    }

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}

/*
 * Carries a block position and a bubble size from server to client, then sets that size on the
 * oxygen bubble distributor at the position. The stream codec writes pos then size and rebuilds
 * the record through its constructor. handle does not do the work itself; it returns a Runnable
 * that does it when the caller runs it.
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
import net.minecraft.class_310;
import net.minecraft.class_4076;
import net.minecraft.class_638;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record BubbleSizePayload(class_2338 pos, double size) implements S2CPayload {

    /**
     * Field order here is the wire order: pos is encoded before size, so both ends must use this
     * same codec.
     */
    public static final class_9139<ByteBuf, BubbleSizePayload> STREAM_CODEC =
            class_9139.method_56435(
                    class_2338.field_48404, BubbleSizePayload::pos,
                    class_9135.field_48553, BubbleSizePayload::size,
                    BubbleSizePayload::new
            );

    public static final class_2960 ID = Constant.id("bubble_size");
    public static final class_8710.class_9154<BubbleSizePayload> TYPE = new class_8710.class_9154<>(ID);

    @Override
    public Runnable handle(@NotNull NetworkManager.PacketContext context) {
        return () -> {
            // The client level can be null, and in that case the whole lookup below is skipped.
            class_638 level = class_310.method_1551().field_1687;
            // Only touch the block entity when its chunk is loaded on the client
            if (level != null && level.method_8393(class_4076.method_18675(this.pos.method_10263()),
                    class_4076.method_18675(this.pos.method_10260()))) {
                class_2586 entity = level.method_8321(this.pos);
                // Any other block entity at pos, or none, is ignored, so a packet for a removed or
                // replaced machine changes nothing.
                if (entity instanceof OxygenBubbleDistributorBlockEntity machine) {
                    machine.setSize(size());
                }
            }
        };
    }

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}

/*
 * A hand-written codec writes token then vehicle. handle returns a Runnable that forwards both to
 * SpaceflightTransition.arrive.
 */
package dev.galacticraft.mod.network.s2c;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.impl.network.s2c.S2CPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.render.dimension.SpaceflightTransition;

import java.util.UUID;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Tells the client that the spaceflight with this token has arrived, riding the given vehicle.
 */
public record SpaceflightArrivalPayload(UUID token, UUID vehicle) implements S2CPayload {

    public static final class_8710.class_9154<SpaceflightArrivalPayload> TYPE =
            new class_8710.class_9154<>(Constant.id("spaceflight_arrival"));
    public static final class_9139<class_9129, SpaceflightArrivalPayload> STREAM_CODEC =
            class_9139.method_56437(
                    (buf, value) -> {
                        // Writes token before vehicle; the reader must keep this order or the two
                        // UUIDs arrive swapped.
                        buf.method_10797(value.token);
                        buf.method_10797(value.vehicle);
                    },
                    buf -> new SpaceflightArrivalPayload(buf.method_10790(), buf.method_10790()));

    @Override
    public Runnable handle(NetworkManager.PacketContext context) {
        return () -> SpaceflightTransition.arrive(this.token, this.vehicle);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}

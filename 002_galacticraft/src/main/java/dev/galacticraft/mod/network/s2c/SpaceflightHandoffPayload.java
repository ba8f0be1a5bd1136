/*
 * A hand-written codec sends eight fields: rocket and token UUIDs, a dimension key, flight and
 * arrival positions, yaw, pitch and the cancelled flag. handle returns a Runnable that routes the
 * record to SpaceflightTransition on one of two paths.
 */
package dev.galacticraft.mod.network.s2c;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.impl.network.s2c.S2CPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.render.dimension.SpaceflightTransition;

import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/**
 * Starts a spaceflight transition on the client or, when {@code cancelled} is set,
 * cancels the one with this token.
 */
public record SpaceflightHandoffPayload(
        UUID rocket,
        UUID token,
        class_5321<class_1937> destination,
        class_243 flightPosition,
        class_243 arrivalPosition,
        float yaw,
        float pitch,
        boolean cancelled) implements S2CPayload {

    public static final class_8710.class_9154<SpaceflightHandoffPayload> TYPE =
            new class_8710.class_9154<>(Constant.id("spaceflight_handoff"));
    public static final class_9139<class_9129, SpaceflightHandoffPayload> STREAM_CODEC =
            class_9139.method_56437(
                    (buf, value) -> {
                        // The write order is rocket, token, destination, flightPosition,
                        // arrivalPosition, yaw, pitch, cancelled. The reader below depends on it
                        // field by field.
                        buf.method_10797(value.rocket);
                        buf.method_10797(value.token);
                        // The key is written here and read back with class_7924.field_41223 as its
                        // registry, so both sides must agree on that registry.
                        buf.method_44116(value.destination);
                        buf.method_52955(value.flightPosition);
                        buf.method_52955(value.arrivalPosition);
                        buf.method_52941(value.yaw);
                        buf.method_52941(value.pitch);
                        buf.method_52964(value.cancelled);
                    },
                    buf -> new SpaceflightHandoffPayload(
                            buf.method_10790(),
                            buf.method_10790(),
                            buf.method_44112(class_7924.field_41223),
                            buf.method_52996(),
                            buf.method_52996(),
                            buf.readFloat(),
                            buf.readFloat(),
                            buf.readBoolean()));

    @Override
    public Runnable handle(NetworkManager.PacketContext context) {
        return () -> {
            // A cancelled payload still carries and decodes every field, but only the token is
            // used on this path.
            if (this.cancelled) {
                SpaceflightTransition.cancel(this.token);
            } else {
                SpaceflightTransition.begin(this);
            }
        };
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() { return TYPE; }
}

/*
 * Carries one block position to the client, where its Runnable adds it as a landing-site waypoint
 * through MapWaypoints.
 */
package dev.galacticraft.mod.network.s2c;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.impl.network.s2c.S2CPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.compat.map.MapWaypoints;

import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public record LandingSitePayload(class_2338 pos) implements S2CPayload {

    /**
     * Reuses the block position codec and maps it onto the record with the constructor and the pos
     * accessor, so the wire form is only the position. This codec works on class_9129 buffers
     * rather than plain ByteBuf.
     */
    public static final class_9139<class_9129, LandingSitePayload> STREAM_CODEC = class_2338.field_48404.method_56432(LandingSitePayload::new, LandingSitePayload::pos).method_56430();
    public static final class_2960 ID = Constant.id("landing_site");
    public static final class_8710.class_9154<LandingSitePayload> TYPE = new class_8710.class_9154<>(ID);

    @Override
    public Runnable handle(@NotNull NetworkManager.PacketContext context) {
        return () -> MapWaypoints.addLandingSite(this.pos);
    }

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}

/*
 * Carries a team's UUID, a name and an optional flag byte array to the client, where
 * TeamFlagTextures receives the whole record. The codec writes team, name and flag in that order.
 * Decoding goes through the canonical constructor, so the length check below also runs on every
 * received payload.
 */
package dev.galacticraft.mod.network.s2c;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.impl.network.s2c.S2CPayload;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.client.spacerace.TeamFlagTextures;

import io.netty.buffer.ByteBuf;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_2960;
import net.minecraft.class_4844;
import net.minecraft.class_8710;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

/** One team's name and optional 4608-byte flag. */
public record TeamFlagPayload(UUID team, String name, Optional<byte[]> flag) implements S2CPayload {

    public static final class_9139<ByteBuf, TeamFlagPayload> STREAM_CODEC = class_9139.method_56436(
            class_4844.field_48453, TeamFlagPayload::team,
            class_9135.method_56364(64), TeamFlagPayload::name,
            class_9135.method_56382(class_9135.method_56895(4608)), TeamFlagPayload::flag,
            TeamFlagPayload::new);

    public static final class_2960 ID = Constant.id("team_flag");

    public static final class_8710.class_9154<TeamFlagPayload> TYPE = new class_8710.class_9154<>(ID);

    /**
     * An absent flag passes; a present one must be exactly 4608 bytes, so a 4096-byte array throws
     * with a message ending "not 4096". The same number is passed to the flag codec above, and the
     * two must change together.
     */
    public TeamFlagPayload {
        if (flag.isPresent() && flag.get().length != 4608) {
            throw new IllegalArgumentException("A team flag is 4608 bytes, not " + flag.get().length);
        }
    }

    @Override
    public Runnable handle(NetworkManager.@NotNull PacketContext context) {
        return () -> TeamFlagTextures.accept(this);
    }

    @Override
    public @NotNull class_8710.class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}

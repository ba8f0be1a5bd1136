package dev.galacticraft.mod.spacerace;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.class_156;
import net.minecraft.class_3222;
import net.minecraft.class_4844;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The team a flag belongs to: the team's uuid and its display name. The nil
 * uuid marks a flag nobody has claimed.
 */
public record TeamFlagOwner(UUID id, String name) {
	/**
	 * The nil uuid with an empty name. isClaimed() is false only for the nil uuid.
	 */
	public static final TeamFlagOwner UNCLAIMED = new TeamFlagOwner(class_156.field_25140, "");

	/**
	 * "name" is optional and defaults to "" when absent.
	 */
	public static final Codec<TeamFlagOwner> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			class_4844.field_25122.fieldOf("id").forGetter(TeamFlagOwner::id),
			Codec.STRING.optionalFieldOf("name", "").forGetter(TeamFlagOwner::name)
	).apply(instance, TeamFlagOwner::new));

	/**
	 * Unlike CODEC, this network form always writes both the id and the name.
	 */
	public static final class_9139<ByteBuf, TeamFlagOwner> STREAM_CODEC = class_9139.method_56435(
			class_4844.field_48453, TeamFlagOwner::id,
			class_9135.field_48554, TeamFlagOwner::name,
			TeamFlagOwner::new
	);

	/** The player's own team, named by {@link SpaceRaceTeams#displayName}. */
	public static TeamFlagOwner of(class_3222 player) {
		// The name is resolved at the moment of the call, so a later rename does not update this
		// value.
		return new TeamFlagOwner(player.method_5667(), SpaceRaceTeams.get(player.field_13995).displayName(player.field_13995, player.method_5667()));
	}

	public boolean isClaimed() {
		return !this.id.equals(class_156.field_25140);
	}
}

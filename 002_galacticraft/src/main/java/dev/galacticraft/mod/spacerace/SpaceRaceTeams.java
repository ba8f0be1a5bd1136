package dev.galacticraft.mod.spacerace;

import com.mojang.authlib.GameProfile;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.mod.network.s2c.TeamFlagPayload;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_3312;
import net.minecraft.class_3544;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Shared space race team data: each team's flag and name, keyed by uuid.
 *
 * <p>A flag is kept as raw rgb bytes, 4608 of them.
 */
public final class SpaceRaceTeams extends class_18 {
	private static final String ID = "galacticraft_space_race_teams";
	public static final int MAX_NAME_LENGTH = 32;
	/** Ticks a player has to wait between two changes of the same kind. */
	private static final int CHANGE_COOLDOWN = 20;
	private static final int REQUESTS_PER_SECOND = 64;

	/**
	 * The cooldown and request maps below are not written by method_75, so they start empty after
	 * every load.
	 */
	private final Map<UUID, Team> teams = new HashMap<>();
	private final Map<UUID, Integer> lastFlagChange = new HashMap<>();
	private final Map<UUID, Integer> lastNameChange = new HashMap<>();
	private final Map<UUID, int[]> requestWindows = new HashMap<>();

	/**
	 * Gives one shared instance per server, stored under ID.
	 */
	public static SpaceRaceTeams get(MinecraftServer server) {
		return server.method_30002().method_17983().method_17924(
				new class_18.class_8645<>(SpaceRaceTeams::new, SpaceRaceTeams::load, null),
				ID
		);
	}

	/** A copy of the team's flag bytes. Null when none is on record. */
	public @Nullable byte[] flag(UUID team) {
		Team known = this.teams.get(team);
		// Returns a clone so callers cannot change the stored bytes.
		return known == null || known.flag == null ? null : known.flag.clone();
	}

	/** The name the team chose, empty when none. */
	public String name(UUID team) {
		Team known = this.teams.get(team);
		return known == null ? "" : known.name;
	}

	/**
	 * The best name this team has: the chosen one, else the name of the online player with the team's uuid, else the
	 * cached profile's name, else empty.
	 */
	public String displayName(MinecraftServer server, UUID team) {
		String named = this.name(team);
		if (!named.isBlank()) return named;
		class_3222 online = server.method_3760().method_14602(team);
		if (online != null) return online.method_7334().getName();
		class_3312 cache = server.method_3793();
		// The profile cache may be null, and the result is then empty.
		return cache == null ? "" : cache.method_14512(team).map(GameProfile::getName).orElse("");
	}

	/**
	 * Stores the player's flag and shares it with everyone online. False when the size is wrong or the cooldown is
	 * still running.
	 */
	public boolean acceptFlag(class_3222 player, byte[] rgb) {
		// Only an exact length of 4608 is accepted.
		if (rgb.length != 4608) return false;
		// The entry is created even when the change is refused afterwards. It is not marked dirty
		// then.
		Team team = this.teams.computeIfAbsent(player.method_5667(), id -> new Team());
		if (Arrays.equals(team.flag, rgb)) {
			// An unchanged flag is accepted without spending the cooldown.
			return true;
		} else if (!this.mayChange(this.lastFlagChange, player)) {
			return false;
		}
		// Stores a clone so later changes to the sender's array do not reach the stored flag.
		team.flag = rgb.clone();
		this.method_80();
		this.share(player.field_13995, player.method_5667());
		return true;
	}

	/** A blank name clears the team's name. */
	public void acceptName(class_3222 player, String name) {
		// Longer names are cut after stripping. For example, 40 characters keep the first 32.
		String clean = class_3544.method_57180(name).strip();
		if (clean.length() > MAX_NAME_LENGTH) clean = clean.substring(0, MAX_NAME_LENGTH);
		Team team = this.teams.computeIfAbsent(player.method_5667(), id -> new Team());
		// An unchanged name returns before mayChange, so it spends no cooldown. A refused change
		// is dropped silently.
		if (team.name.equals(clean) || !this.mayChange(this.lastNameChange, player)) return;
		team.name = clean;
		this.method_80();
		this.share(player.field_13995, player.method_5667());
	}

	/** Sends one team's flag and name to the asking player, at most REQUESTS_PER_SECOND answers per 20-tick window. */
	public void answer(class_3222 player, UUID team) {
		int now = player.field_13995.method_3780();
		int[] window = this.requestWindows.computeIfAbsent(player.method_5667(), id -> new int[]{now, 0});
		// Opens a fresh 20-tick window and resets its count.
		if (now - window[0] >= 20) {
			window[0] = now;
			window[1] = 0;
		}
		// From the 65th request in a window on, requests are dropped without any reply.
		if (++window[1] > REQUESTS_PER_SECOND) return;
		NetworkManager.sendToPlayer(player, this.payload(player.field_13995, team));
	}

	public TeamFlagPayload payload(MinecraftServer server, UUID team) {
		return new TeamFlagPayload(team, this.displayName(server, team), Optional.ofNullable(this.flag(team)));
	}

	private boolean mayChange(Map<UUID, Integer> lastChange, class_3222 player) {
		int now = player.field_13995.method_3780();
		Integer last = lastChange.get(player.method_5667());
		// For example, a change at tick 100 blocks the next one through tick 119, and tick 120 is
		// allowed. Only an allowed change records the time.
		if (last != null && now - last < CHANGE_COOLDOWN) return false;
		lastChange.put(player.method_5667(), now);
		return true;
	}

	private void share(MinecraftServer server, UUID team) {
		NetworkManager.sendToPlayers(server.method_3760().method_14571(), this.payload(server, team));
	}

	@Override
	public class_2487 method_75(class_2487 tag, class_7225.class_7874 registries) {
		class_2487 all = new class_2487();
		this.teams.forEach((id, team) -> {
			class_2487 entry = new class_2487();
			// An empty name and a null flag are omitted. load reads them back as "" and null.
			if (!team.name.isEmpty()) entry.method_10582("name", team.name);
			if (team.flag != null) entry.method_10570("flag", team.flag);
			all.method_10566(id.toString(), entry);
		});
		tag.method_10566("teams", all);
		return tag;
	}

	public static SpaceRaceTeams load(class_2487 tag, class_7225.class_7874 registries) {
		SpaceRaceTeams data = new SpaceRaceTeams();
		class_2487 all = tag.method_10562("teams");
		for (String key : all.method_10541()) {
			UUID id;
			try {
				// Keys that are not valid uuids are skipped.
				id = UUID.fromString(key);
			} catch (IllegalArgumentException ignored) {
				continue;
			}
			class_2487 entry = all.method_10562(key);
			Team team = new Team();
			team.name = entry.method_10558("name");
			byte[] flag = entry.method_10547("flag");
			// A flag of the wrong length, or a missing one, loads as null.
			team.flag = flag.length == 4608 ? flag : null;
			data.teams.put(id, team);
		}
		return data;
	}

	private static final class Team {
		private String name = "";
		private @Nullable byte[] flag;
	}
}

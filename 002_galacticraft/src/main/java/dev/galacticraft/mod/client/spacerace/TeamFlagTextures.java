package dev.galacticraft.mod.client.spacerace;

import dev.architectury.networking.NetworkManager;
import dev.galacticraft.mod.Constant;
import dev.galacticraft.mod.network.c2s.TeamFlagRequestPayload;
import dev.galacticraft.mod.network.s2c.TeamFlagPayload;
import dev.galacticraft.mod.spacerace.TeamFlagImage;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_156;
import net.minecraft.class_2960;
import net.minecraft.class_310;

import org.jetbrains.annotations.Nullable;

/**
 * Client-side dynamic textures for team flags.
 *
 * <p>Callers get a blank stand-in right away while the team's flag is
 * requested from the server; the answer is uploaded by {@link #accept}. A team
 * without a flag is answered with an empty payload.
 */
public final class TeamFlagTextures {
    /**
     * How long to wait before asking the server again about the same team.
     */
    private static final long RETRY_MILLIS = 10_000L;

    private static final Map<UUID, Team> TEAMS = new HashMap<>();
    /**
     * Time of the last request per team, used to rate-limit ask().
     */
    private static final Map<UUID, Long> ASKED = new HashMap<>();

    /**
     * Created once and never freed by clear(), so the same id stays valid across servers.
     */
    private static @Nullable class_2960 blank;
    /** Counter that keeps every uploaded texture id unique. */
    private static int uploads;

    /**
     * A team as the client sees it: the name the server gave, and the flag
     * texture, or {@code null} for a team known to lack one.
     */
    private record Team(String name, @Nullable class_2960 texture) {
    }

    private TeamFlagTextures() {}

    /**
     * The flag texture to draw for {@code team}: blank until the team's flag
     * has arrived, and blank for every team without one. Never null.
     */
    public static class_2960 texture(@Nullable UUID team) {
        if (team == null) return blank();
        Team known = TEAMS.get(team);
        if (known == null) {
            ask(team);
            return blank();
        }
        // A null texture marks a team known to have no flag: it draws blank and is not asked about
        // again.
        return known.texture() != null ? known.texture() : blank();
    }

    /** Whether the team is known to have a flag. */
    public static boolean hasDesign(UUID team) {
        Team known = TEAMS.get(team);
        return known != null && known.texture() != null;
    }

    public static void accept(TeamFlagPayload payload) {
        // Re-answers replace the definition and free the old texture.
        Team old = TEAMS.remove(payload.team());
        if (old != null && old.texture() != null) {
            class_310.method_1551().method_1531().method_4615(old.texture());
        }
        class_2960 texture = payload.flag()
                .map(rgb -> upload(Constant.id("team_flag/" + payload.team() + "/" + uploads++), TeamFlagImage.toArgb(rgb)))
                .orElse(null);
        TEAMS.put(payload.team(), new Team(payload.name(), texture));
        // The team is now in TEAMS, so its retry timestamp is no longer needed.
        ASKED.remove(payload.team());
    }

    /** Drops everything held for the previous server. */
    public static void clear() {
        for (Team team : TEAMS.values()) {
            if (team.texture() != null) {
                class_310.method_1551().method_1531().method_4615(team.texture());
            }
        }
        TEAMS.clear();
        ASKED.clear();
    }

    private static void ask(UUID team) {
        // No connection, nothing to ask.
        if (class_310.method_1551().method_1562() == null) return;
        long now = class_156.method_658();
        Long asked = ASKED.get(team);
        // Example: after a request at time 0, calls up to 9999 ms later send nothing, and a call
        // at 10000 ms asks again.
        if (asked != null && now - asked < RETRY_MILLIS) return;
        ASKED.put(team, now);
        NetworkManager.sendToServer(new TeamFlagRequestPayload(team));
    }

    private static class_2960 blank() {
        if (blank == null) {
            // 48 * 32 = 1536 pixels, all 0xffffffff, passed through the same layout as a real
            // flag.
            int[] white = new int[1536];
            Arrays.fill(white, 0xffffffff);
            blank = upload(Constant.id("team_flag/blank"), white);
        }
        return blank;
    }

    /**
     * Uploads {@code design} - the 48x32 pixels - as a 256x256 texture.
     */
    private static class_2960 upload(class_2960 id, int[] design) {
        // The result is read as 256 * 256 entries, indexed v * 256 + u.
        int[] layout = TeamFlagLayout.layout(design);
        class_1011 image = new class_1011(256, 256, false);
        for (int v = 0; v < 256; v++) {
            for (int u = 0; u < 256; u++) {
                image.method_4305(u, v, TeamFlagImage.swapRedBlue(layout[v * 256 + u]));
            }
        }
        // Registering under an existing id replaces that texture, so every flag upload uses a
        // fresh id.
        class_310.method_1551().method_1531().method_4616(id, new class_1043(image));
        return id;
    }
}

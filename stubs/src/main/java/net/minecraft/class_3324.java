// Stand-in for Minecraft's PlayerList, not the real one: the players on the server.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return this.players;
    }

    public class_3222 method_14602(UUID uuid) {
        return this.players.stream().filter(p -> p.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    /**
     * respawn: the player is made anew at full health at the overworld's spawn, keeping its profile,
     * permission level and advancements, in the old one's place among the players; the old one stays dead and is
     * removed. The host's client that plays as it follows, as it follows a change of level.
     */
    public class_3222 method_14556(class_3222 player, boolean alive) {
        class_3218 overworld = player.field_13995.method_30002();
        class_2338 spawn = overworld.method_43126();
        class_3222 respawned = new class_3222(player.field_13995, overworld, player.method_7334());
        respawned.permissionLevel = player.permissionLevel;
        respawned.advancements = player.advancements;
        respawned.method_5814(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
        player.method_5848();
        player.method_31472();
        this.players.set(this.players.indexOf(player), respawned);
        respawned.changedLevel(overworld);
        return respawned;
    }
}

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
     * respawn: the player comes back at full health at the overworld's spawn (the stand-in keeps the
     * same player); the host's client that plays as it follows, as it follows a change of level.
     */
    public class_3222 method_14556(class_3222 player, boolean alive) {
        class_3218 overworld = player.field_13995.method_30002(), from = player.method_51469();
        class_2338 spawn = overworld.method_43126();
        player.method_6033(player.method_6063());
        player.field_6213 = 0;
        player.method_48105(overworld, spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5, java.util.Set.of(), 0.0F, 0.0F);
        if (from == overworld) player.changedLevel(overworld);
        return player;
    }
}

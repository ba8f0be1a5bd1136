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
}

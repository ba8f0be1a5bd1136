// Stand-in for Minecraft's ServerBossEvent, not the real one: a boss bar and the players who see it.
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;

public class class_3213 extends class_1259 {
    private final Set<class_3222> players = new LinkedHashSet<>();

    public class_3213(class_2561 name, class_1260 color, class_1261 overlay) {
        super(name, color, overlay);
    }

    /** addPlayer */
    public void method_14088(class_3222 player) {
        this.players.add(player);
    }

    /** removePlayer */
    public void method_14089(class_3222 player) {
        this.players.remove(player);
    }
}

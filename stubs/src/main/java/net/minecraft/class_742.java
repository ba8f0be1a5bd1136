// Stand-in for Minecraft's AbstractClientPlayer, not the real one: a player as the client sees it,
// drawn by the player renderer.
package net.minecraft;

import java.util.UUID;

public abstract class class_742 extends class_1657 {
    public class_742(class_638 level, UUID uuid) {
        super(level, uuid);
    }
}

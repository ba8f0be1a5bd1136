// Stand-in for Minecraft's Player, not the real one: holds only what the mod calls.
package net.minecraft;

import java.util.UUID;

public abstract class class_1657 extends class_1309 {
    private final UUID uuid;

    protected class_1657(class_1937 level, UUID uuid) {
        super(null, level);
        this.uuid = uuid;
    }

    public UUID method_5667() {
        return this.uuid;
    }

    public boolean method_7325() {
        return false;
    }

    /** displayClientMessage: shown by the player's client, in chat or above the hotbar. */
    public void method_7353(class_2561 message, boolean overlay) {
    }

    /** isCreative: the stand-in's players play in survival. */
    public boolean method_7337() {
        return false;
    }
}

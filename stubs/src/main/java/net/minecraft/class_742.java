// Stand-in for Minecraft's AbstractClientPlayer, not the real one: a player as the client sees it,
// drawn by the player renderer, with copies of its server player's stacks.
package net.minecraft;

import java.util.UUID;

public abstract class class_742 extends class_1657 {
    public class_742(class_638 level, UUID uuid) {
        super(level, uuid);
    }

    public class_742(class_638 level, com.mojang.authlib.GameProfile profile) {
        super(level, profile);
    }

    /**
     * Takes copies of the stacks of its server player, as the game syncs them to the client: its hands,
     * worn equipment and inventory, and the mod's gear, accessories, thermal armour and tanks.
     */
    void take(class_1657 server) {
        for (class_1268 hand : class_1268.values()) method_6122(hand, copy(server.method_5998(hand)));
        for (class_1304 slot : class_1304.values()) method_5673(slot, copy(server.method_6118(slot)));
        take(this.field_7514, server.field_7514);
        take(galacticraft$getGearInv(), server.galacticraft$getGearInv());
        take(galacticraft$getAccessories(), server.galacticraft$getAccessories());
        take(galacticraft$getThermalArmor(), server.galacticraft$getThermalArmor());
        take(galacticraft$getOxygenTanks(), server.galacticraft$getOxygenTanks());
    }

    private static void take(class_1263 own, class_1263 server) {
        for (int slot = 0; slot < server.method_5439(); slot++) own.method_5447(slot, copy(server.method_5438(slot)));
    }

    private static class_1799 copy(class_1799 stack) {
        return stack.method_7960() ? class_1799.field_8037 : stack.method_7972();
    }
}

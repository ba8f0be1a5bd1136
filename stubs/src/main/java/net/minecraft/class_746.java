// Stand-in for Minecraft's LocalPlayer, not the real one: the client's own player.
package net.minecraft;

import java.util.UUID;

public class class_746 extends class_742 {
    /** spinningEffectIntensity, oSpinningEffectIntensity: the portal's spin; the stand-in has no portals. */
    public float field_44911, field_44912;
    /** input: the movement keys of the client's options, read as the client ticks. */
    public class_744 field_3913 = new class_743(class_310.method_1551().field_1690);

    public class_746(class_638 level, UUID uuid) {
        super(level, uuid);
    }

    /** respawn: asks the server to respawn its player. */
    public void method_7331() {
        net.minecraft.server.MinecraftServer server = net.fabricmc.loader.impl.Host.server();
        server.method_3760().method_14556(server.method_3760().method_14602(method_5667()), false);
    }

    /**
     * Takes copies of the stacks of its server player, as the game syncs them to the client: its
     * hands, worn equipment and inventory, and the mod's gear, accessories, thermal armour and tanks.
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

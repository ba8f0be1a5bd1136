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

    /**
     * closeContainer: the game's close-container packet has the server's copy of the player close its
     * menu; then its own menu and the screen close.
     */
    public void method_7346() {
        class_3222 server = net.fabricmc.loader.impl.Host.server().method_3760().method_14602(method_5667());
        if (server != null) server.method_14247();
        this.field_7512 = null;
        class_310.method_1551().method_1507(null);
    }
}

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
        class_3222 server = class_636.serverPlayer();
        server.field_13995.method_3760().method_14556(server, false);
    }

    private boolean wasShiftKeyDown;

    /**
     * aiStep: its input from the keys; it sneaks by the sneak key, which its server player takes when
     * it changes (the game's shift-key packet), and, on foot, walks by the movement keys at a player's
     * movement speed (0.1 a tick) along its facing, then moves by its motion, taking gravity and drag (travel). Then its server
     * player, in the level it shows, takes its facing and, on foot, moves to where it is (the game's move packet).
     */
    void method_6007() {
        this.field_3913.method_3129(false, 0.0F);
        class_3222 server = class_636.serverPlayer();
        method_5660(this.field_3913.field_3903);
        if (server != null && method_5715() != this.wasShiftKeyDown) server.method_5660(method_5715());
        this.wasShiftKeyDown = method_5715();
        class_243 input = new class_243(this.field_3913.field_3907, 0, this.field_3913.field_3905);
        if (!method_5765() && input.method_1027() > 0) {
            double yaw = Math.toRadians(method_36454()), length = Math.max(1.0, input.method_1033());
            method_5784(class_1313.field_6308, new class_243(input.field_1352 * Math.cos(yaw) - input.field_1350 * Math.sin(yaw), 0,
                    input.field_1350 * Math.cos(yaw) + input.field_1352 * Math.sin(yaw)).method_1021(0.1 / length));
        }
        if (!method_5765()) method_6091(input);
        if (server == null || !((class_638) method_37908()).shows(server.method_51469())) return;
        server.method_36456(method_36454());
        server.method_36457(method_36455());
        if (!method_5765()) server.method_5784(class_1313.field_6308, method_19538().method_1020(server.method_19538()));
    }

    /**
     * closeContainer: the game's close-container packet has the server's copy of the player close its
     * menu; then its own menu and the screen close, leaving its inventory menu open.
     */
    public void method_7346() {
        class_3222 server = class_636.serverPlayer();
        if (server != null) server.method_14247();
        method_14247();
        class_310.method_1551().method_1507(null);
    }
}

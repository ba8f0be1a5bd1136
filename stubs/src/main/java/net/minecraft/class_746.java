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
}

// Stand-in for Minecraft's DamageType, not the real one: its message id, scaling and exhaustion.
package net.minecraft;

public record class_8110(String msgId, class_8108 scaling, float exhaustion) {
    public class_8110(String msgId, float exhaustion) {
        this(msgId, class_8108.WHEN_CAUSED_BY_LIVING_NON_PLAYER, exhaustion);
    }
}

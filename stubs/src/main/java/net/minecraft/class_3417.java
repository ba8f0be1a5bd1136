// Stand-in for Minecraft's SoundEvents, not the real one: only the sounds that the mod names.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_15102 = sound("block.fire.extinguish");
    public static final class_3414 field_14956 = sound("entity.lightning_bolt.impact");

    private class_3417() {
    }

    private static class_3414 sound(String path) {
        return new class_3414(class_2960.method_60655("minecraft", path));
    }
}

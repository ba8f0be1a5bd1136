// Stand-in for Minecraft's MobSpawnSettings, not the real one: the mod's biomes spawn no mobs.
package net.minecraft;

public final class class_5483 {
    /** Builder */
    public static class class_5496 {
        public class_5483 method_31007() {
            return new class_5483();
        }
    }
}

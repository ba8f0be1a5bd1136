// Stand-in for Minecraft's SimpleSoundInstance, not the real one: a sound at a place; the stand-in
// client plays none, so it keeps nothing of it.
package net.minecraft;

public class class_1109 implements class_1113 {
    public class_1109(class_3414 sound, class_3419 source, float volume, float pitch, class_5819 random, double x, double y, double z) {
    }
}

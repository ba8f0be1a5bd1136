// Stand-in for Minecraft's SoundManager, not the real one: the client's sounds; the stand-in client
// plays none.
package net.minecraft;

public class class_1144 {
    /** play */
    public void method_4873(class_1113 sound) {
    }
}

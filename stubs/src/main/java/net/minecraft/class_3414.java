// Stand-in for Minecraft's SoundEvent, not the real one: a sound to play; the stand-in has no
// client to hear it, so it needs nothing more.
package net.minecraft;

public class class_3414 {
}

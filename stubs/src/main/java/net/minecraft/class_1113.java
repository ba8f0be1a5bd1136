// Stand-in for Minecraft's SoundInstance, not the real one: a sound to play on the client.
package net.minecraft;

public interface class_1113 {
}

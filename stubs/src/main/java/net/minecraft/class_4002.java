// Stand-in for Minecraft's SpriteSet, not the real one: the sprites of a particle type; the
// stand-in client has none.
package net.minecraft;

public interface class_4002 {
}

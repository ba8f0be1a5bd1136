// Stand-in for Minecraft's BlockAndTintGetter, not the real one: a view of blocks that tints are
// taken from; the stand-in names it only.
package net.minecraft;

public interface class_1920 {
}

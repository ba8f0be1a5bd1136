// Stand-in for Minecraft's VoxelShape, not the real one: a block's shape, which nothing in the
// stand-in reads.
package net.minecraft;

public class class_265 {
}

// Stand-in for Minecraft's HitResult, not the real one: what a projectile hit.
package net.minecraft;

public abstract class class_239 {
}

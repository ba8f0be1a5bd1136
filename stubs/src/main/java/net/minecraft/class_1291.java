// Stand-in for Minecraft's MobEffect, not the real one: a kind of effect, with nothing of its own.
package net.minecraft;

public class class_1291 {
}

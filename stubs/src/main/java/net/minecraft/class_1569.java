// Stand-in for Minecraft's Enemy, not the real one: marks a hostile creature.
package net.minecraft;

public interface class_1569 {
}

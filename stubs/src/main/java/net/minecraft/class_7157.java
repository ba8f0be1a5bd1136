// Stand-in for Minecraft's CommandBuildContext, not the real one: the registries that command arguments read.
package net.minecraft;

public interface class_7157 {
}

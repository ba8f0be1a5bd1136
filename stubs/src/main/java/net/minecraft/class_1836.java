// Stand-in for Minecraft's TooltipFlag, not the real one: holds nothing that the mod reads.
package net.minecraft;

public interface class_1836 {
}

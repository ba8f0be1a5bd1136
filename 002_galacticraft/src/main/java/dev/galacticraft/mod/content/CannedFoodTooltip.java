package dev.galacticraft.mod.content;

import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_5632;

/**
 * The picture part of a can of food's tooltip: the foods canned in it.
 */
public record CannedFoodTooltip(List<class_1799> contents) implements class_5632 {
}

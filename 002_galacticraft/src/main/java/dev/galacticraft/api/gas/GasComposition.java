package dev.galacticraft.api.gas;

import it.unimi.dsi.fastutil.objects.Object2DoubleMap;
import it.unimi.dsi.fastutil.objects.Object2DoubleMaps;

import net.minecraft.class_3611;
import net.minecraft.class_5321;

/**
 * An atmosphere: each gas in parts per million, and the surface pressure in Earth atmospheres.
 */
public record GasComposition(Object2DoubleMap<class_5321<class_3611>> composition, float pressure) {
    public static final GasComposition VACUUM = new GasComposition(Object2DoubleMaps.emptyMap(), 0f);
}

package dev.galacticraft.mod.content.block.entity;

import dev.galacticraft.mod.content.GCBlockEntityTypes;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

/**
 * The block entity of a volcano vent; the vent keeps no state of its own in it.
 */
public class VolcanoVentBlockEntity extends class_2586 {
    public VolcanoVentBlockEntity(class_2338 pos, class_2680 state) {
        super(GCBlockEntityTypes.VOLCANO_VENT, pos, state);
    }
}

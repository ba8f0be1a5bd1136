package dev.galacticraft.mod.content.block.entity.machine;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;

/**
 * The machine that keeps a bubble of breathable air around itself, registered with its level's
 * OxygenBubbleManager.
 */
public class OxygenBubbleDistributorBlockEntity extends class_2586 {
    public OxygenBubbleDistributorBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) {
        super(type, pos, state);
    }
}

package dev.galacticraft.mod.content.block.environment;

import net.minecraft.class_1920;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

/**
 * What a meteor leaves where it lands.
 */
public class FallenMeteorBlock extends class_2248 {
    public FallenMeteorBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    /** The tint of the block: this build keeps no heat for a fallen meteor, so it is untinted. */
    public static int colorMultiplier(class_2680 state, class_1920 level, class_2338 pos) {
        return -1;
    }
}

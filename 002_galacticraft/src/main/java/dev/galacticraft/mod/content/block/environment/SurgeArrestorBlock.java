/*
 * Returns one fixed outline for every state: a full-width slab 3 pixels high joined with a centred
 * rod 4 by 4 pixels wide. The rod rises from 3 to 15, leaving the top pixel empty.
 */
package dev.galacticraft.mod.content.block.environment;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3726;
import net.minecraft.class_4970;

/**
 * Surge arrestor: a flat base with a thin rod standing on it.
 */
public class SurgeArrestorBlock extends class_2248 {
    public static final MapCodec<SurgeArrestorBlock> CODEC = method_54094(SurgeArrestorBlock::new);
    /**
     * Box coordinates are in sixteenths of a block, and the rod spans 6 to 10 on X and Z. The
     * union is built once and shared by all states.
     */
    private static final class_265 SHAPE = class_259.method_1084(
            class_2248.method_9541(0.0D, 0.0D, 0.0D, 16.0D, 3.0D, 16.0D),
            class_2248.method_9541(6.0D, 3.0D, 6.0D, 10.0D, 15.0D, 10.0D));

    public SurgeArrestorBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends class_2248> method_53969() {
        return CODEC;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        return SHAPE;
    }
}

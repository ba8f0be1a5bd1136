/*
 * Plain block type whose only addition is a codec made from its properties constructor, returned
 * from method_53969.
 */
package dev.galacticraft.mod.content.block.environment;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_2248;
import net.minecraft.class_4970;

/**
 * Volcanic glass.
 */
public class VolcanicGlassBlock extends class_2248 {
    public static final MapCodec<VolcanicGlassBlock> CODEC = method_54094(VolcanicGlassBlock::new);

    public VolcanicGlassBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends VolcanicGlassBlock> method_53969() {
        return CODEC;
    }
}

package dev.galacticraft.mod.content.block.machine;

import net.minecraft.class_1750;
import net.minecraft.class_2248;
import net.minecraft.class_2689;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2758;
import net.minecraft.class_4970;

/**
 * A storage block, facing the way it was placed, with how full it is as its AMOUNT: 0 when empty
 * and 12 when full, the gauge's length in pixels.
 */
public class ResourceStorageBlock extends class_2248 {
    public static final class_2758 AMOUNT = class_2758.method_11867("amount", 0, 12);

    public ResourceStorageBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12481, AMOUNT);
    }

    /** Its front, with the gauge, faces the placing player. */
    @Override
    public class_2680 method_9605(class_1750 context) {
        return this.method_9564().method_11657(class_2741.field_12481, context.method_8042().method_10153());
    }
}

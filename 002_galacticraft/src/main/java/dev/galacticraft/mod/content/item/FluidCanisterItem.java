package dev.galacticraft.mod.content.item;

import dev.galacticraft.mod.Constant;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;

/**
 * A canister of any fluid (its {@code FLUID_DATA}), holding up to its capacity in droplets.
 */
public class FluidCanisterItem extends class_1792 {
    /** The model property of how full a canister is. */
    public static final class_2960 FILL_LEVEL = Constant.id("fill_level");
    public final long capacity;

    public FluidCanisterItem(class_1792.class_1793 properties, long capacity) {
        super(properties);
        this.capacity = capacity;
    }

    /** Whether the stack is a canister that never empties: one of unbounded capacity. */
    public static boolean isInfinite(class_1799 stack) {
        return stack.method_7909() instanceof FluidCanisterItem canister && canister.capacity == Long.MAX_VALUE;
    }
}

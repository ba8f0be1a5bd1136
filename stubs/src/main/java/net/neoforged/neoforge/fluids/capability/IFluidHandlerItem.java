// Stand-in for NeoForge's fluids, not the real one: the fluid handler of an item stack.
package net.neoforged.neoforge.fluids.capability;

import net.minecraft.class_1799;

public interface IFluidHandlerItem extends IFluidHandler {
    /** The stack that holds the fluid. */
    class_1799 getContainer();
}

// Stand-in for the machine library's MachineBlock, not the real one: a block that makes a machine's
// block entity, and whether a machine's state shows it at work.
package dev.galacticraft.machinelib.api.block;

import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;

import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2746;
import net.minecraft.class_4970;

public abstract class MachineBlock extends class_2237 {
    /** The state property of a machine at work. */
    public static final class_2746 ACTIVE = class_2746.method_11825("active");

    protected MachineBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    public static boolean isActive(class_2680 state) {
        return state.method_28498(ACTIVE) && state.method_11654(ACTIVE);
    }

    /** The machine's block entity at a position. */
    public abstract MachineBlockEntity newBlockEntity(class_2338 pos, class_2680 state);
}

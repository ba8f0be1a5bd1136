// Stand-in for the machine library's MachineBlock, not the real one: only whether a machine's state
// shows it at work.
package dev.galacticraft.machinelib.api.block;

import net.minecraft.class_2680;
import net.minecraft.class_2746;

public class MachineBlock {
    /** The state property of a machine at work. */
    public static final class_2746 ACTIVE = class_2746.method_11825("active");

    public static boolean isActive(class_2680 state) {
        return state.method_28498(ACTIVE) && state.method_11654(ACTIVE);
    }
}

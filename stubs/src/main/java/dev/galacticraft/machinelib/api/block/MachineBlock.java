// Stand-in for the machine library's MachineBlock, not the real one: a block that makes a machine's
// block entity, ticks it on the server and opens its menu when used, and whether a machine's state
// shows it at work.
package dev.galacticraft.machinelib.api.block;

import dev.galacticraft.machinelib.api.block.entity.MachineBlockEntity;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3695;
import net.minecraft.class_3965;
import net.minecraft.class_5558;
import net.minecraft.class_2746;
import net.minecraft.class_4970;

public abstract class MachineBlock extends class_2237 {
    /** The state property of a machine at work. */
    public static final class_2746 ACTIVE = class_2746.method_11825("active");
    private static final class_3695 PROFILER = new class_3695() {
    };

    protected MachineBlock(class_4970.class_2251 properties) {
        super(properties);
    }

    public static boolean isActive(class_2680 state) {
        return state.method_28498(ACTIVE) && state.method_11654(ACTIVE);
    }

    /** getTicker: on the server, one machine tick each game tick. */
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        return level.field_9236 ? null : (l, pos, s, machine) -> ((MachineBlockEntity) machine).tickBase((class_3218) l, pos, s, PROFILER);
    }

    /** useWithoutItem: on the server, the machine's menu opens for the player. */
    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!level.field_9236 && level.method_8321(pos) instanceof MachineBlockEntity machine) player.method_17355(machine);
        return class_1269.method_29236(level.field_9236);
    }

    /** The machine's block entity at a position. */
    public abstract MachineBlockEntity newBlockEntity(class_2338 pos, class_2680 state);
}

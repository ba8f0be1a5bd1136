// Stand-in for the machine library's MachineStatus, not the real one: a machine's state as its
// translation key, colour and kind.
package dev.galacticraft.machinelib.api.machine;

import net.minecraft.class_124;

public record MachineStatus(String key, class_124 color, Type type) {
    public static MachineStatus create(String key, class_124 color, Type type) {
        return new MachineStatus(key, color, type);
    }

    public enum Type {
        WORKING, OTHER, MISSING_RESOURCE, MISSING_ITEMS, OUTPUT_FULL
    }
}

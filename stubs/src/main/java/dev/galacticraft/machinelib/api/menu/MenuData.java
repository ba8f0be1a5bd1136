// Stand-in for the machine library's MenuData, not the real one: the values that a machine's menu
// syncs, each with the codec, getter and setter it was registered with.
package dev.galacticraft.machinelib.api.menu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class MenuData {
    public final List<Entry<?>> entries = new ArrayList<>();

    public <T> void register(class_9139<? super class_9129, T> codec, Supplier<T> getter, Consumer<T> setter) {
        this.entries.add(new Entry<>(codec, getter, setter));
    }

    public record Entry<T>(class_9139<? super class_9129, T> codec, Supplier<T> getter, Consumer<T> setter) {
    }
}

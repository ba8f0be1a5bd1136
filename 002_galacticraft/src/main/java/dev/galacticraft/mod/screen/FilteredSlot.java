package dev.galacticraft.mod.screen;

import java.util.function.Predicate;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

/** A slot holding one stack, taking only what its filter allows: the gear and refit slots. */
class FilteredSlot extends class_1735 {
    private final Predicate<class_1799> takes;

    FilteredSlot(class_1263 container, int slot, int x, int y, Predicate<class_1799> takes) {
        super(container, slot, x, y);
        this.takes = takes;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        return this.takes.test(stack);
    }

    @Override
    public int method_7675() {
        return 1;
    }
}

// Stand-in for the machine library's MLDataComponents, not the real one: the item data component
// that the mod names, an amount held in an item.
package dev.galacticraft.machinelib.api.component;

import java.util.function.Supplier;

import net.minecraft.class_9331;

public final class MLDataComponents {
    private static final class_9331<Long> AMOUNT_TYPE = class_9331.<Long>method_57873().method_57880();
    public static final Supplier<class_9331<Long>> AMOUNT = () -> AMOUNT_TYPE;

    private MLDataComponents() {
    }
}

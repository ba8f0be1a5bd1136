// Stand-in for the machine library's ResourceFilters, not the real one: the filters that the mod
// names. An item can give or take energy when its stack holds an amount of it
// (MLDataComponents.AMOUNT), from its item or set on the stack, and no fluid; an item holds a fluid in its fluid
// storage (Fabric's FluidStorage.ITEM), and buckets hold water.
package dev.galacticraft.machinelib.api.filter;

import dev.galacticraft.machinelib.api.component.MLDataComponents;

import java.util.function.ToLongBiFunction;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidStorage;
import net.fabricmc.fabric.api.transfer.v1.fluid.FluidVariant;
import net.fabricmc.fabric.api.transfer.v1.storage.Storage;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_9326;

public final class ResourceFilters {
    public static final ResourceFilter<class_1792> CAN_EXTRACT_ENERGY = (item, components) -> {
        class_1799 stack = stack(item, components);
        return stack.method_57826(MLDataComponents.AMOUNT.get()) && FluidStorage.ITEM.find(stack, ContainerItemContext.withConstant(stack)) == null;
    };
    public static final ResourceFilter<class_1792> CAN_INSERT_ENERGY = CAN_EXTRACT_ENERGY;

    /** Only this one resource. */
    public static <T> ResourceFilter<T> ofResource(T resource) {
        return (candidate, components) -> candidate == resource;
    }

    /** Items that can take in the fluid: an empty bucket takes water, an item whose fluid storage takes some of it. */
    public static ResourceFilter<class_1792> canInsertFluid(class_3611 fluid) {
        return (item, components) -> item == class_1802.field_8550 && fluid == class_3612.field_15910
                || moves(item, components, (storage, transaction) -> storage.insert(FluidVariant.of(fluid), 1, transaction));
    }

    /** Items that can give out the fluid: a water bucket gives water, an item whose fluid storage gives some of it. */
    public static ResourceFilter<class_1792> canExtractFluid(class_3611 fluid) {
        return (item, components) -> item == class_1802.field_8705 && fluid == class_3612.field_15910
                || moves(item, components, (storage, transaction) -> storage.extract(FluidVariant.of(fluid), 1, transaction));
    }

    /** A stack of the item with these components, of its own. */
    private static class_1799 stack(class_1792 item, class_9326 components) {
        class_1799 stack = item.method_7854();
        stack.method_57366(components);
        return stack;
    }

    /** Whether the transfer moves any fluid in the fluid storage of a stack of its own of the item with these components. */
    private static boolean moves(class_1792 item, class_9326 components, ToLongBiFunction<Storage<FluidVariant>, TransactionContext> transfer) {
        class_1799 stack = stack(item, components);
        Storage<FluidVariant> storage = FluidStorage.ITEM.find(stack, ContainerItemContext.withConstant(stack));
        try (Transaction transaction = Transaction.openOuter()) {
            return storage != null && transfer.applyAsLong(storage, transaction) > 0;
        }
    }

    private ResourceFilters() {
    }
}

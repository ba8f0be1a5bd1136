/*
 * Exposes an oxygen tank item to NeoForge fluid transfer. Each call re-reads the stack's gas
 * storage and converts between the stack's droplet amount and whole NeoForge fluid units. Fills
 * and drains that execute write the new amount back into the stack's data component. Simulated
 * actions only compute the result.
 */
package dev.galacticraft.neoforge;

import dev.galacticraft.api.gas.Gases;
import dev.galacticraft.machinelib.api.component.MLDataComponents;
import dev.galacticraft.mod.content.item.OxygenTankItem;

import net.minecraft.class_1799;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.capability.IFluidHandlerItem;

/**
 * An oxygen tank's fluid handler on NeoForge: one tank of oxygen, counted in thousandths of a
 * bucket (81 of the stack's droplets each).
 */
record OxygenTankFluidHandler(class_1799 stack) implements IFluidHandlerItem {
    /**
     * Droplets per fluid unit. For example, a stored amount of 8100 droplets reports 100 units.
     */
    private static final long DROPLETS = 81;

    /**
     * The storage is fetched again on every call, so a read after a write sees the new amount.
     */
    private OxygenTankItem.Storage storage() {
        return OxygenTankItem.getStorage(this.stack);
    }

    @Override
    public int getTanks() {
        // There is a single tank, so the tank index is ignored everywhere.
        return 1;
    }

    @Override
    public FluidStack getFluidInTank(int tank) {
        // Integer division drops any partial unit: 8180 droplets shows as 100. The result is
        // capped at Integer.MAX_VALUE before the cast. A tank with less than 81 droplets reports
        // empty.
        int amount = (int) Math.min(storage().getAmount() / DROPLETS, Integer.MAX_VALUE);
        return amount == 0 ? FluidStack.EMPTY : new FluidStack(Gases.OXYGEN, amount);
    }

    @Override
    public int getTankCapacity(int tank) {
        // The capacity is converted the same way as the amount: divided by 81, rounded down, and
        // capped to an int.
        return (int) Math.min(storage().getCapacity() / DROPLETS, Integer.MAX_VALUE);
    }

    @Override
    public boolean isFluidValid(int tank, FluidStack stack) {
        // Only oxygen is accepted; the amount and tank index are not looked at.
        return stack.getFluid() == Gases.OXYGEN;
    }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        if (!isFluidValid(0, resource)) return 0;
        // Only whole units of free space count. With capacity 16200 and 8100 stored, there are 100
        // units free, so a request for 150 fills 100.
        long filled = Math.min(resource.getAmount(), (storage().getCapacity() - storage().getAmount()) / DROPLETS);
        // The write adds whole units times 81 to the stored amount, so that example leaves exactly
        // 16200 droplets.
        if (action == FluidAction.EXECUTE) this.stack.method_57379(MLDataComponents.AMOUNT.get(), storage().getAmount() + filled * DROPLETS);
        return (int) filled;
    }

    @Override
    public FluidStack drain(FluidStack resource, FluidAction action) {
        if (!isFluidValid(0, resource)) return FluidStack.EMPTY;
        // With 8180 stored, a request for 200 drains 100 units and leaves 80 droplets behind.
        long drained = Math.min(resource.getAmount(), storage().getAmount() / DROPLETS);
        if (action == FluidAction.EXECUTE) this.stack.method_57379(MLDataComponents.AMOUNT.get(), storage().getAmount() - drained * DROPLETS);
        // The returned stack keeps the request's fluid and data but carries the drained amount.
        return resource.copyWithAmount((int) drained);
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        // The plain count is turned into an oxygen request, so both drain forms share one path.
        return drain(new FluidStack(Gases.OXYGEN, maxDrain), action);
    }

    @Override
    public class_1799 getContainer() {
        // This is the stack passed in, now holding any changes made by executed fills and drains.
        return this.stack;
    }
}

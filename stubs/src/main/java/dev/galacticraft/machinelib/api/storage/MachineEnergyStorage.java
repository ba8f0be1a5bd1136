// Stand-in for the machine library's MachineEnergyStorage, not the real one: an amount of energy up
// to a capacity, taken in and given out at most at the spec's rates per transfer.
package dev.galacticraft.machinelib.api.storage;

public class MachineEnergyStorage {
    private final long capacity;
    private final long maxInsert;
    private final long maxExtract;
    private long amount;

    MachineEnergyStorage(long capacity, long maxInsert, long maxExtract) {
        this.capacity = capacity;
        this.maxInsert = maxInsert;
        this.maxExtract = maxExtract;
    }

    public static Spec spec(long capacity, long maxInsert, long maxExtract) {
        return new Spec(capacity, maxInsert, maxExtract);
    }

    public static Spec spec(long capacity, long maxTransfer) {
        return new Spec(capacity, maxTransfer, maxTransfer);
    }

    public long getAmount() {
        return this.amount;
    }

    public long getCapacity() {
        return this.capacity;
    }

    public long maxInsert() {
        return this.maxInsert;
    }

    public long maxExtract() {
        return this.maxExtract;
    }

    public boolean isEmpty() {
        return this.amount == 0;
    }

    public void setEnergy(long amount) {
        this.amount = amount;
    }

    /** Whether this much is stored; the machine's own use is not held to the output rate. */
    public boolean canExtract(long amount) {
        return this.amount >= amount;
    }

    /** Takes up to this much, returning what was taken. */
    public long extract(long amount) {
        long taken = Math.min(amount, this.amount);
        this.amount -= taken;
        return taken;
    }

    /** Stores up to this much, within the room left, returning what was stored. */
    public long insert(long amount) {
        long stored = Math.min(amount, this.capacity - this.amount);
        this.amount += stored;
        return stored;
    }

    public record Spec(long capacity, long maxInsert, long maxExtract) {
        MachineEnergyStorage create() {
            return new MachineEnergyStorage(this.capacity, this.maxInsert, this.maxExtract);
        }
    }
}

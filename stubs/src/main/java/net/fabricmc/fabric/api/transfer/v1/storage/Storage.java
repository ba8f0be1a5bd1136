// Stand-in for Fabric API's Storage, not the real one: what takes in and gives out amounts of a resource.
package net.fabricmc.fabric.api.transfer.v1.storage;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

public interface Storage<T> {
    /** Takes in up to this much of the resource, returning how much it took. */
    long insert(T resource, long maxAmount, TransactionContext transaction);

    /** Gives out up to this much of the resource, returning how much it gave. */
    long extract(T resource, long maxAmount, TransactionContext transaction);
}

// Stand-in for Fabric API's Transaction, not the real one: the stand-in's transfers take effect at
// once, so a transaction keeps nothing to commit or undo.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public final class Transaction implements TransactionContext, AutoCloseable {
    public static Transaction openOuter() {
        return new Transaction();
    }

    public void commit() {
    }

    @Override
    public void close() {
    }
}

// Stand-in for Fabric API's TransactionContext, not the real one: the transaction that a transfer is part of.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
}

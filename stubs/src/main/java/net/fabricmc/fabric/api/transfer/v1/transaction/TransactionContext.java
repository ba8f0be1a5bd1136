// Stand-in for Fabric API's TransactionContext, not the real one: the transaction that a transfer is part of.
package net.fabricmc.fabric.api.transfer.v1.transaction;

public interface TransactionContext {
    /** 0 for an outer transaction. */
    int nestingDepth();

    /** The open transaction at that depth. */
    Transaction getOpenTransaction(int nestingDepth);

    /** Runs the callback as this transaction closes. */
    void addCloseCallback(CloseCallback callback);

    interface CloseCallback {
        void onClose(TransactionContext transaction, Result result);
    }

    enum Result {
        ABORTED, COMMITTED;

        public boolean wasAborted() {
            return this == ABORTED;
        }
    }
}

// Stand-in for Fabric API's Transaction, not the real one: an outer transaction only. The stand-in's
// own transfers take effect at once; a storage that undoes its change when the transaction is
// aborted does so in its close callback, which runs as the transaction is committed or closed.
package net.fabricmc.fabric.api.transfer.v1.transaction;

import java.util.ArrayList;
import java.util.List;

public final class Transaction implements TransactionContext, AutoCloseable {
    private final List<CloseCallback> callbacks = new ArrayList<>();
    private boolean open = true;

    public static Transaction openOuter() {
        return new Transaction();
    }

    public void commit() {
        this.close(Result.COMMITTED);
    }

    /** Closing a transaction that was not committed aborts it. */
    @Override
    public void close() {
        if (this.open) this.close(Result.ABORTED);
    }

    /** The callbacks run the last added first, so each undoes its change on top of the ones before it. */
    private void close(Result result) {
        this.open = false;
        for (int i = this.callbacks.size() - 1; i >= 0; i--) this.callbacks.get(i).onClose(this, result);
    }

    @Override
    public int nestingDepth() {
        return 0;
    }

    @Override
    public Transaction getOpenTransaction(int nestingDepth) {
        if (nestingDepth != 0 || !this.open) throw new IllegalStateException("No open transaction at depth " + nestingDepth);
        return this;
    }

    @Override
    public void addCloseCallback(CloseCallback callback) {
        this.callbacks.add(callback);
    }
}

package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** A pooled connection lent to one caller; statements are prepared on its raw connection. */
public final class TransactionDatabase {
    public final DatabaseSession connection;

    public TransactionDatabase(DatabaseSession connection) {
        this.connection = connection;
    }

    /** Prepares sql, hands the statement to block and closes it; returns what block returned. */
    public Object usePrepared(String sql, Function1 block, Continuation continuation) {
        return new TransactionRunner(this, sql, block, continuation).invokeSuspend(Unit.INSTANCE);
    }
}

/*
 * A one-argument suspend lambda that prepares the SQL on the database connection, runs the block
 * with the statement, closes it on success or failure, and returns the block's result. invoke
 * makes a fresh copy with the same fields and runs it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TransactionRunner extends SuspendLambda implements Function1 {
    public final TransactionDatabase database;
    public final String sql;
    public final Function1 block;

    @Override
    public final Continuation create(Continuation continuation) {
        return new TransactionRunner(this.database, this.sql, this.block, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // A new instance per call keeps the passed continuation separate from this one.
        return ((TransactionRunner) create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the resumed value is a failure, it is rethrown before any statement is prepared.
        RuntimeChecks.throwOnFailure(obj);
        DatabaseStatement prepare = this.database.connection.prepareStatement(this.sql);
        Function1 block = this.block;
        Object result;
        try {
            result = block.invoke(prepare);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseUtils.closeFinally(prepare, e);
            }
        }
        // On success the statement is closed with no error before the result is returned.
        CloseUtils.closeFinally(prepare, null);
        return result;
    }

    public TransactionRunner(TransactionDatabase transactionDatabase, String str, Function1 block, Continuation continuation) {
        super(1, continuation);
        this.database = transactionDatabase;
        this.sql = str;
        this.block = block;
    }
}

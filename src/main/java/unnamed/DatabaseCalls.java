package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs a DAO statement block on the database's connection, in a transaction when asked. The block
 * runs at once on the calling thread, so the call never suspends and the continuation is not used.
 */
public final class DatabaseCalls {
    private DatabaseCalls() {
    }

    /**
     * database is the {@link Database} the DAO was made with. isReadOnly is not used: the
     * database has one connection, for reads and writes alike.
     */
    public static Object performSuspending(Continuation continuation, ResultCallback block, Object database,
                                           boolean isReadOnly, boolean inTransaction) {
        return perform((Database) database, block::invoke, inTransaction);
    }

    public static Object performSuspending(Continuation continuation, ReplaceFunction block, Object database,
                                           boolean isReadOnly, boolean inTransaction) {
        return perform((Database) database, block::invoke, inTransaction);
    }

    /**
     * Runs block in one transaction on database's connection, as a write; block gets the
     * connection and the continuation (what MiscUtils.runInTransaction does on the Kotlin side).
     */
    public static Object runInTransaction(Continuation continuation, CoroutineFunction block, Object database) {
        return perform((Database) database, connection -> block.combine(connection, continuation), true);
    }

    private static Object perform(Database database, java.util.function.Function<Object, Object> block,
                                  boolean inTransaction) {
        if (!inTransaction) {
            return block.apply(database.getConnection());
        }
        // The connection is taken inside the transaction, so the block's statements belong to it.
        Callable<Object> body = () -> block.apply(database.getConnection());
        try {
            return database.runInTransaction(body);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}

package unnamed;

import java.util.concurrent.Callable;

/** The database a DAO runs its statements on: its connection and its transactions. */
public interface Database {
    /** The connection the DAO statements run on. */
    Connection2 getConnection();

    /** Runs body in one transaction: committed if it returns, rolled back if it throws. */
    Object runInTransaction(Callable<?> body) throws Exception;

    boolean inTransaction();

    /** Tells observers which of its tables changed after each transaction. */
    InvalidationTracker getInvalidationTracker();
}

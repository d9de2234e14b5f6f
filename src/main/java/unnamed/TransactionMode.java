package unnamed;

/** How a transaction takes its lock when it begins (SQLite's BEGIN DEFERRED, IMMEDIATE or EXCLUSIVE). */
public enum TransactionMode {
    /** No lock until the first read or write. */
    DEFERRED,
    /** The write lock at once; readers may go on. */
    IMMEDIATE,
    /** The write lock at once, and (outside WAL) no readers. */
    EXCLUSIVE
}

package unnamed

/**
 * A connection of the database that runs transactions (what Room calls a Transactor), over
 * SQLite's own transactions: RetryLambda and SuspendCallLambda run their blocks through it.
 */
class Transactor(val db: SqlDatabaseWrapper) {
    /** Whether a transaction of this connection is running. */
    fun inTransaction(): Boolean = db.inTransaction()

    /** Runs block in a transaction of mode; inside a running transaction it joins that one. */
    suspend fun withTransaction(mode: TransactionMode, block: TransactionBlockLambda): Any? =
        if (db.inTransaction()) block(this) else runTransaction(mode) { block(it) }

    /**
     * Runs block in a new transaction: exclusive begins SQLite's exclusive transaction, the other
     * modes an immediate one (Android's database has no deferred begin). It is committed when block
     * returns and rolled back when it throws.
     */
    suspend fun runTransaction(mode: TransactionMode, block: suspend (Any?) -> Any?): Any? {
        if (mode == TransactionMode.EXCLUSIVE) {
            db.beginTransaction()
        } else {
            db.beginTransactionNonExclusive()
        }
        try {
            val result = block(this)
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }
}

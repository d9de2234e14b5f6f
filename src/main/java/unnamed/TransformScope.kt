package unnamed

import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The database as the transaction helpers see it: its state, the contexts queries and
 * transactions run in, and pooled connections.
 */
interface TransformScope {
    /** True when the database runs on its executors instead of a coroutine connection pool. */
    fun inCompatibilityMode(): Boolean

    fun isOpen(): Boolean

    /** Whether the calling thread is inside a transaction of this database. */
    fun isInTransaction(): Boolean

    /** The scope whose context runs queries. */
    val coroutineScope: CoroutineScope

    /** The context that runs transactions in compatibility mode. */
    val transactionContext: CoroutineContext

    /** Runs compatibility-mode transactions, each one on a thread of its own. */
    val transactionExecutor: Executor

    /** Runs block with a read-only or writable connection taken from the pool. */
    suspend fun <R> useConnection(isReadOnly: Boolean, block: suspend (Any?) -> R): R

    /**
     * Runs block inside a transaction on connection: deferred when read-only, immediate
     * otherwise. A nested call joins the running transaction.
     */
    suspend fun <R> withTransaction(connection: Any?, isReadOnly: Boolean, block: suspend (Any?) -> R): R

    companion object {
        /** Calls a suspending block given as a two-argument function: argument, then continuation. */
        suspend fun invokeBlock(block: CoroutineFunction, argument: Any?): Any? =
            suspendCoroutineUninterceptedOrReturn { continuation -> block.combine(argument, continuation) }

        /**
         * Runs block with a connection, in a transaction when inTransaction is set; what Room
         * calls internalPerform.
         */
        suspend fun perform(database: TransformScope, isReadOnly: Boolean, inTransaction: Boolean,
                            block: CoroutineFunction): Any? =
            database.useConnection(isReadOnly) { connection ->
                if (inTransaction) {
                    database.withTransaction(connection, isReadOnly) { invokeBlock(block, it) }
                } else {
                    invokeBlock(block, connection)
                }
            }
    }
}

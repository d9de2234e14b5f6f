package unnamed

import kotlinx.coroutines.CoroutineScope

/** Body run in the database's context: block with a pooled connection, in a transaction when inTransaction is set. */
class NestedDispatchedTask(
    val completion: Any?,
    val block: CoroutineFunction,
    val database: TransformScope,
    val isReadOnly: Boolean,
    val inTransaction: Boolean
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        TransformScope.perform(database, isReadOnly, inTransaction, block)
}

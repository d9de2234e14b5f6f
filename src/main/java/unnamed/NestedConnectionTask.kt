package unnamed

/**
 * Body for a connection the caller already holds: block with that connection, inside a
 * transaction when inTransaction is set (deferred when read-only).
 */
class NestedConnectionTask(
    val completion: Any?,
    val block: CoroutineFunction,
    val database: TransformScope,
    val inTransaction: Boolean,
    val isReadOnly: Boolean
) : suspend (Any?) -> Any? {
    override suspend fun invoke(connection: Any?): Any? =
        if (inTransaction) {
            database.withTransaction(connection, isReadOnly) { TransformScope.invokeBlock(block, it) }
        } else {
            TransformScope.invokeBlock(block, connection)
        }
}

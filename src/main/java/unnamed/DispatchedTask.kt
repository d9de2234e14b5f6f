package unnamed

import kotlinx.coroutines.CoroutineScope

/** Body run in the database's transaction context: block with a writable connection, in a transaction. */
class DispatchedTask(
    val completion: Any?,
    val block: CoroutineFunction,
    val database: TransformScope
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        TransformScope.perform(database, false, true, block)
}

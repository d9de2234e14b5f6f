package unnamed

/** Transaction body for a compatibility-mode database: runs block with a writable connection in a transaction. */
class CompatModeTask(
    val database: TransformScope,
    val block: CoroutineFunction,
    val completion: Any?,
    val type: Byte
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        TransformScope.perform(database, false, true, block)
}

package unnamed

/** The body that RetryLambda runs in a transaction: block, given the transaction's connection. */
class TransactionBlockLambda(
    val completion: Any?,
    val block: (Any?) -> Any?,
    val variant: Byte
) : suspend (Any?) -> Any? {
    override suspend fun invoke(connection: Any?): Any? = block(connection)
}

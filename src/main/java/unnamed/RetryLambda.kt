package unnamed

class RetryLambda(
    private val transform: TransformFunction,
    private val block: (Any?) -> Any?,
    private val variant: Byte
) {
    /**
     * The inTransaction checks make a nested call skip both tracker steps, leaving them to the
     * outermost call only.
     */
    suspend operator fun invoke(v: Transactor): Any? {
        val mode = TransactionMode.IMMEDIATE
        // bring the table tracker up to date before a new outer transaction starts
        if (!v.inTransaction()) {
            transform.tracker().sync()
        }
        val result = v.withTransaction(mode, TransactionBlockLambda(null, block, variant))
        // notify observers once the outer transaction is finished
        if (!v.inTransaction()) {
            transform.tracker().refreshAsync()
        }
        return result
    }
}

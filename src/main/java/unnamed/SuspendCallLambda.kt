/*
 * Runs the block as a transaction in the given mode on the repository each time it is invoked.
 */
package unnamed

class SuspendCallLambda(
    private val repository: Transactor,
    private val mode: TransactionMode,
    private val block: suspend (Any?) -> Any?
) {
    suspend operator fun invoke(): Any? {
        return repository.runTransaction(mode, block)
    }
}

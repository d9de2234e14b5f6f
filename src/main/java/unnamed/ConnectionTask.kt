package unnamed

import java.net.HttpURLConnection
import kotlinx.coroutines.awaitCancellation

/**
 * Two connection jobs, by type. 1: runs block in a writable transaction on the connection it is
 * given. 4: waits until cancelled, then disconnects the HTTP connection, so a fetch blocked on it
 * ends with its caller.
 */
class ConnectionTask : suspend (Any?) -> Unit {
    val target: Any?
    val completion: Any?
    val block: CoroutineFunction?
    val type: Byte

    constructor(database: TransformScope, completion: Any?, block: CoroutineFunction, type: Byte) {
        this.target = database
        this.completion = completion
        this.block = block
        this.type = type
    }

    constructor(connection: HttpURLConnection, completion: Any?, type: Byte) {
        this.target = connection
        this.completion = completion
        this.block = null
        this.type = type
    }

    override suspend fun invoke(argument: Any?) {
        when (type.toInt()) {
            4 -> try {
                awaitCancellation()
            } finally {
                (target as HttpURLConnection).disconnect()
            }
            else -> {
                val database = target as TransformScope
                database.withTransaction(argument, false) { TransformScope.invokeBlock(block!!, it) }
            }
        }
    }
}

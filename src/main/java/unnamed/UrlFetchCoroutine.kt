package unnamed

import java.net.HttpURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UrlFetchCoroutine(
    val connection: HttpURLConnection,
    val client: RemoteStoreClient,
    val request: FetchRequest
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Runs alongside the fetch on the caller's scope.
        val job = scope.launch(block = ConnectionTask(connection, null, 4.toByte()))
        try {
            val handler = ViewTask(client, connection, request, 2.toByte())
            // Suspends until the handler finishes on the IO dispatcher.
            withContext(Dispatchers.IO, TaskRunner(handler, null, 16.toByte()))
        } finally {
            // Cancels the side job whether the fetch completes or throws.
            job.cancel()
        }
    }
}

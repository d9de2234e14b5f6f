package unnamed

import java.net.HttpURLConnection
import java.net.URLEncoder
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import org.json.JSONObject

// A send session's calls of the store, from a coroutine: RemoteStoreClient's compiled functions take the
// app's own continuation. Their requests block, so they run on Dispatchers.IO.

/** Server time minus this device's time, in ms (lastSyncTime). */
val RemoteStoreClient.clockOffset: Long
    get() = lastSyncTime

suspend fun RemoteStoreClient.putInfo(inbox: String, info: InboxInfo) {
    awaitStore { putInboxInfo(inbox, info, RequestContinuation(it)) }
}

suspend fun RemoteStoreClient.request(method: String, path: String, body: JSONObject?) {
    awaitStore { request(method, path, body, RequestContinuation(it)) }
}

suspend fun RemoteStoreClient.deleteCode(code: String) {
    awaitStore { deleteCode(code, DeleteContinuation(it)) }
}

/** Removes what a stopped session published: its inbox info and its current code. */
suspend fun RemoteStoreClient.unpublish(state: SyncState) {
    request("DELETE", "inbox/" + URLEncoder.encode(state.inbox, "UTF-8") + "/info", null)
    val code = state.code
    if (code != null) {
        deleteCode(code)
    }
}

/**
 * Listens to the inbox's messages (`inbox/<id>/messages`) as server-sent events until the store ends the
 * stream (UrlFetchCoroutine, ViewTask kind 2); request gets their records.
 */
suspend fun RemoteStoreClient.streamInbox(inbox: String, request: FetchRequest) {
    val url = baseUrl.trimEnd('/') + "/inbox/" + URLEncoder.encode(inbox, "UTF-8") + "/messages"
    val connection = requestor.invoke(url) as HttpURLConnection
    coroutineScope { UrlFetchCoroutine(connection, this@streamInbox, request).invoke(this) }
}

private suspend fun awaitStore(call: (Continuation) -> Any?): Any? = withContext(Dispatchers.IO) {
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val result = call(object : Continuation {
            override fun getContext(): CoroutineContext = CoroutineContext.EMPTY

            override fun resumeWith(result: Any?) {
                continuation.intercepted().resumeWith(
                    if (result is FailureResult) Result.failure(result.cause) else Result.success(result)
                )
            }
        })
        if (result === CoroutineSingletons.COROUTINE_SUSPENDED) COROUTINE_SUSPENDED else result
    }
}

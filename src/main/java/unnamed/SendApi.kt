package unnamed

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The send service's HTTP API under baseUrl (ending in '/'): publishes an inbox's info, its codes,
 * and streams the inbox. Every response's Date header updates clockOffset.
 */
class SendApi(private val baseUrl: String) {

    /** Server time minus this device's time, in ms; 0 until a response carried a date. */
    @Volatile
    var clockOffset: Long = 0L
        private set

    /** Gets each event the inbox stream delivers (its data text); null drops them. */
    @Volatile
    var inboxListener: ((String) -> Unit)? = null

    /** Sends body as JSON with method to path; returns the reply's JSON object, or null for an empty reply. */
    suspend fun request(method: String, path: String, body: JSONObject?): JSONObject? =
        withContext(Dispatchers.IO) {
            val connection = open(path)
            try {
                connection.requestMethod = method
                if (body != null) {
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                    connection.outputStream.use { it.write(body.toString().toByteArray(Charsets.UTF_8)) }
                }
                val code = connection.responseCode
                updateOffset(connection)
                if (code !in 200..299) {
                    throw IOException("$method $path: HTTP $code")
                }
                val text = connection.inputStream.use { String(it.readBytes(), Charsets.UTF_8) }
                if (text.isBlank() || text.trim() == "null") null else JSONObject(text)
            } finally {
                connection.disconnect()
            }
        }

    /** Publishes the inbox's info. */
    suspend fun putInfo(inbox: String, info: SendInfo) {
        request("PUT", infoPath(inbox), info.toJson())
    }

    /** Removes what a stopped session published: its info and its current code. */
    suspend fun unpublish(state: SyncState) {
        request("DELETE", infoPath(state.inbox), null)
        val code = state.code
        if (code != null) {
            deleteCode(code)
        }
    }

    suspend fun deleteCode(code: String) {
        request("DELETE", "codes/" + URLEncoder.encode(code, "UTF-8"), null)
    }

    /**
     * Blocks while the inbox's event stream is open: onStatus hears LISTENING once it is, and each
     * event goes to inboxListener. Returns when the server ends the stream; throws IOException when
     * it fails.
     */
    fun streamInbox(inbox: String, onStatus: (CloudStatus) -> Unit) {
        val connection = open("inboxes/" + URLEncoder.encode(inbox, "UTF-8") + "/items")
        try {
            connection.setRequestProperty("Accept", "text/event-stream")
            connection.readTimeout = 0
            val code = connection.responseCode
            updateOffset(connection)
            if (code !in 200..299) {
                throw IOException("inbox stream: HTTP $code")
            }
            onStatus(CloudStatus.LISTENING)
            connection.inputStream.bufferedReader(Charsets.UTF_8).use { reader ->
                val data = StringBuilder()
                while (true) {
                    val line = reader.readLine() ?: break
                    when {
                        // A blank line ends an event.
                        line.isEmpty() -> {
                            if (data.isNotEmpty()) {
                                inboxListener?.invoke(data.toString())
                                data.setLength(0)
                            }
                        }
                        line.startsWith("data:") -> {
                            if (data.isNotEmpty()) data.append('\n')
                            data.append(line.substring(5).trimStart())
                        }
                    }
                }
            }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        /** The send store's own address, the default of the setting send_store_url. */
        const val STORE_URL = "https://sync-store.example/"
    }

    private fun infoPath(inbox: String) = "inboxes/" + URLEncoder.encode(inbox, "UTF-8") + "/info"

    private fun open(path: String): HttpURLConnection {
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.connectTimeout = 15000
        connection.readTimeout = 30000
        connection.useCaches = false
        return connection
    }

    private fun updateOffset(connection: HttpURLConnection) {
        val serverTime = connection.date
        if (serverTime > 0L) {
            clockOffset = serverTime - System.currentTimeMillis()
        }
    }
}

/*
 * Runs a session that publishes this device's inbox to a remote store, serves a local server and
 * hands out short pairing codes. start() loads or creates a persistent inbox id, makes a new
 * token, binds a local socket, then launches three coroutines: code rotation, the inbox stream and
 * the info-publishing loop. The state flow is null while stopped and holds SyncState while
 * running; start() and stop() both check it first. generateCode() waits on the refreshing flag,
 * which sendLoop() sets after a write, so codes appear only after the info exists. stop() cancels
 * the jobs, stops or retires the server, clears the state and unpublishes.
 */
package unnamed

import android.util.Base64
import android.util.Log
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SendSession(
    private val settings: SendSettings,
    private val api: RemoteStoreClient,
    private val workScope: SessionScope,
    private val scope: AppScope,
    private val serverConfig: ServerConfig
) {

    /**
     * Null when no port could be bound, and after stop().
     */
    private var server: LocalSendServer? = null
    private var loopJob: Job? = null
    private val serverFactory: (String, ServerConfig) -> LocalSendServer =
        { token, config -> LocalSendServer(token, config) }
    private val state = MutableStateFlow<SyncState?>(null)
    val publicState: StateFlow<SyncState?> = state
    /**
     * Servers detached by stop(false), with their socket closed and status 0; they are stopped
     * only by a later stop(true).
     */
    private val retiredServers = mutableListOf<LocalSendServer>()
    // Set by start() and read by the session's coroutines.
    private var token = ""
    private var inboxId = ""
    private var jobs: List<Job> = emptyList()
    val seenIds = LinkedHashSet<String>()
    /**
     * False at each start() until sendLoop() has written the info; generateCode() suspends until
     * it turns true.
     */
    private val refreshing = MutableStateFlow(false)

    /**
     * Retired servers are stopped even when the session is not running, because that work comes
     * before the null-state return.
     */
    fun stop(closeAll: Boolean) {
        if (closeAll) {
            retiredServers.forEach { retired ->
                retired.stop()
            }
            retiredServers.clear()
        }
        if (state.value == null) {
            return
        }
        jobs.forEach { job ->
            job.cancel()
        }
        jobs = emptyList()
        loopJob?.cancel()
        loopJob = null
        val current = server
        if (current != null) {
            if (closeAll) {
                current.stop()
            } else {
                current.status = 0
                try {
                    current.serverSocket?.close()
                } catch (e: IOException) {
                }
                current.serverSocket = null
                retiredServers.add(current)
            }
        }
        server = null
        // The old state is captured before clearing so it can be unpublished; the launch uses the
        // app scope so the write outlives the cancelled session jobs.
        val previous = state.value
        state.value = null
        if (previous != null) {
            scope.launch { writeSafely { api.unpublish(previous) } }
        }
    }

    /**
     * Only IOException is caught and logged; any other exception reaches the caller.
     */
    suspend fun writeSafely(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: IOException) {
            Log.d("SendSession", "write failed: $e")
        }
    }

    /**
     * Each pass writes info whose expiry is 180000 ms past server-adjusted time, then waits 60000
     * ms, so each expiry window spans three writes. If the offset moved by more than 30000 ms
     * during the write, the loop skips the wait. A failed write waits 2000 × 5 = 10000 ms.
     */
    private suspend fun sendLoop() {
        while (true) {
            try {
                val offset: Long = api.clockOffset
                val name = settings.deviceName()
                val addresses = buildAddresses()
                val k = token
                val info = InboxInfo(name, addresses, k, System.currentTimeMillis() + api.clockOffset + 180000L)
                api.putInfo(inboxId, info)
                // A changed clock offset means the expiry was off, so publish again right away.
                if (Math.abs(api.clockOffset - offset) <= 30000L) {
                    refreshing.value = true
                    delay(60000L)
                }
            } catch (e: IOException) {
                Log.w("SendSession", "can not write the info: $e")
                delay(retryDelays[0] * 5L)
            }
        }
    }

    /**
     * status holds the bound port, and 0 means none. For example, local address A and port 8080
     * give "A:8080".
     */
    private fun buildAddresses(): List<String> {
        val h = server?.status ?: 0
        if (h == 0) return emptyList()
        val locals = settings.localAddresses()
        return locals.map { "$it:$h" }
    }

    /**
     * The stream call returns or fails when the connection ends, and the status then goes OFFLINE.
     * The back-off index is capped at the last entry: attempts 0, 1, 2, 3 wait 2, 5, 15 and 30 s,
     * and every later attempt waits 60 s. attempt is never reset.
     */
    private suspend fun runInbox() {
        var attempt = 0
        while (true) {
            try {
                val inbox = inboxId
                withContext(Dispatchers.IO) {
                    api.streamInbox(inbox, FetchRequest(this@SendSession, server))
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                Log.w("SendSession", "the inbox stream failed: $e")
            }
            setStatus(CloudStatus.OFFLINE)
            val idx = minOf(attempt, retryDelays.size - 1)
            delay(retryDelays[idx])
            attempt++
            setStatus(CloudStatus.CONNECTING)
        }
    }

    fun start() {
        if (state.value != null) return
        // The inbox id is stored under "send_inbox" and stays the same across sessions, unlike the
        // token.
        var id = settings.prefs.getString("send_inbox", null)
        if (id == null) {
            val bytes = ByteArray(16)
            SecureIds.random.nextBytes(bytes)
            // URL-safe, no padding, no line wrap
            id = Base64.encodeToString(bytes, 11)
            settings.prefs.edit()
                .putString("send_inbox", id)
                .apply()
        }
        inboxId = id

        val bytes = ByteArray(16)
        SecureIds.random.nextBytes(bytes)
        token = Base64.encodeToString(bytes, 11)
        val candidate = serverFactory(token, serverConfig)
        val preferredPort = settings.prefs.getInt("send_server_port", 0)
        val port: Int
        // The factory may return a server that already has a socket; otherwise one is bound here.
        if (candidate.serverSocket == null) {
            // Try the port used last time first, then any free one.
            val socket = listOf(preferredPort, 0).distinct().firstNotNullOfOrNull { tryPort ->
                try {
                    // distinct() leaves a single attempt when the stored port is 0. A null address
                    // binds every local interface.
                    ServerSocket().apply {
                        reuseAddress = true
                        bind(InetSocketAddress(null as InetAddress?, tryPort))
                    }
                } catch (e: IOException) {
                    Log.w("LocalSendServer", "can not listen on $tryPort", e)
                    null
                }
            }
            // With no port, server stays null and the URL list is empty, but the cloud coroutines
            // still run.
            if (socket == null) {
                port = 0
            } else {
                candidate.serverSocket = socket
                candidate.status = socket.localPort
                candidate.scope.launch { candidate.serve(socket) }
                port = candidate.status
            }
        } else {
            port = candidate.status
        }
        // The port is saved only after a successful bind, so the next start() tries it first.
        if (port != 0) {
            settings.prefs.edit()
                .putInt("send_server_port", port)
                .apply()
            server = candidate
        }

        refreshing.value = false
        val urls = if (port == 0) {
            emptyList()
        } else {
            settings.localAddresses().map { "http://$it:$port/" }
        }
        state.value = SyncState(inboxId, null, CloudStatus.CONNECTING, urls)
        jobs = listOf(
            workScope.launch { generateCode() },
            workScope.launch { runInbox() }
        )
        loopJob = workScope.launch { sendLoop() }
    }

    /**
     * Codes use 8 symbols from a 32-character alphabet, 32^8 = 2^40 values. Each expires 600000 ms
     * after writing and is replaced after 540000 ms, so two codes overlap for one minute. A failed
     * write waits 5000 ms and draws a new code.
     */
    private suspend fun generateCode() {
        // Codes are only published once the info has been written.
        refreshing.first { it }
        while (true) {
            val sb = StringBuilder(8)
            repeat(8) {
                sb.append("0123456789ABCDEFGHJKMNPQRSTVWXYZ"[SecureIds.random.nextInt(32)])
            }
            val code = sb.toString()
            try {
                val str = inboxId
                val l = System.currentTimeMillis() + api.clockOffset + 600000L
                val path = "codes/" + URLEncoder.encode(code, "UTF-8")
                api.request("PUT", path, JSONObject().put("inbox", str).put("exp", l))
                val previous = state.value?.code
                // If stop() has cleared the state, it stays null.
                state.value = state.value?.let { SyncState.copy(it, code, null, 4) }
                // The previous code is deleted only after the new one is stored.
                if (previous != null) {
                    scope.launch { writeSafely { api.deleteCode(previous) } }
                }
                delay(540000L)
            } catch (e: IOException) {
                Log.w("SendSession", "can not write a code: $e")
                delay(retryDelays[1])
            }
        }
    }

    /**
     * Does nothing while the state is null.
     */
    fun setStatus(status: CloudStatus) {
        state.value = state.value?.let { SyncState.copy(it, null, status, 2) }
    }

    companion object {
        /**
         * Values in milliseconds.
         */
        private val retryDelays = longArrayOf(2000L, 5000L, 15000L, 30000L, 60000L)
    }
}

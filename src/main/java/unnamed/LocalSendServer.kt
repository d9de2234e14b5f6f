/*
 * Serves a small HTTP/1.1 endpoint over raw sockets, one request per connection. handleConnection
 * parses a request with HttpParser and passes it to route. route answers /ping with optional CORS
 * headers, serves two bundled pages on GET, and requires a matching key header before dispatching
 * POST /text or PUT /file. Text and file submissions are built on the main dispatcher, while
 * reading the body and writing responses stay on the calling coroutine. Open sockets live in a
 * shared synchronized set: handleConnection removes its own socket, and stop closes every socket
 * left in the set along with the listener and the scope.
 */
package unnamed

import android.util.Log
import java.io.BufferedInputStream
import java.io.IOException
import java.io.OutputStream
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketException
import java.security.MessageDigest
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import unnamed.ServedAsset as Asset

/**
 * key is the value write requests must present in the key header, and assets supplies the pages
 * served for GET.
 */
class LocalSendServer(
    private val key: String,
    val assets: ServerConfig,
) {
    private companion object {
        /**
         * Largest accepted /text body, 32 * 1024 = 32768 bytes; a length outside 1..32768 gets
         * 413.
         */
        const val TEXT_LIMIT = 32 * 1024
        /**
         * In the code shown this is used only as the cap on bytes discarded by sendErrorAndDrain,
         * 8388608 bytes; upload length itself is not checked against it.
         */
        const val FILE_LIMIT = 8L * 1024 * 1024
        const val TIMEOUT_MS = 30_000
        const val STOPPED = 0
        /**
         * Only an exact string match is echoed back on /ping, so scheme, host and port must all be
         * equal.
         */
        val allowedOrigins = setOf(
            "https://remote.example",
            "https://remote-mirror.example",
            "https://remote-backup.example",
        )
        fun errorJson(message: String) = JSONObject().put("error", message)
        /**
         * A null body is sent as an empty response with Content-Length: 0.
         */
        fun writeJson(stream: OutputStream, status: Int, body: JSONObject?) {
            writeResponse(stream, status, "application/json; charset=utf-8", body?.toString()?.toByteArray(), mapOf())
        }
        /**
         * The status line and headers are written as US-ASCII, then the raw body. Codes not
         * listed, such as 500, get the reason phrase "Error". Extra headers come after the fixed
         * ones, so reusing a fixed name sends it twice.
         */
        fun writeResponse(
            stream: OutputStream,
            status: Int,
            contentType: String?,
            data: ByteArray?,
            headers: Map<String, String>,
        ) {
            val text = "HTTP/1.1 $status ${when (status) {
                200 -> "OK"
                204 -> "No Content"
                400 -> "Bad Request"
                403 -> "Forbidden"
                404 -> "Not Found"
                409 -> "Conflict"
                411 -> "Length Required"
                413 -> "Payload Too Large"
                431 -> "Request Header Fields Too Large"
                else -> "Error"
            }}\r\n" +
            "Connection: close\r\n" +
            "Cache-Control: no-store\r\n" +
            "Referrer-Policy: no-referrer\r\n" +
            "X-Content-Type-Options: nosniff\r\n" +
            (if (data != null) "Content-Type: $contentType\r\nContent-Length: ${data.size}\r\n"
            else "Content-Length: 0\r\n") +
            headers.entries.joinToString("") { (key, value) -> "$key: $value\r\n" } + "\r\n"
            stream.write(text.toByteArray(Charsets.US_ASCII))
            if (data != null) stream.write(data)
            stream.flush()
        }
    }
    private val mainDispatcher = Dispatchers.Main
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others; stop cancels
     * them all at once.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val limiter = ConnectionLimiter(8)
    val sockets = Collections.synchronizedSet(HashSet<Socket>())
    /**
     * Volatile so that the write in stop is seen by threads that read status.
     */
    @Volatile var status = STOPPED
    var serverSocket: ServerSocket? = null

    /**
     * socket.use closes the socket on every exit, including the early returns. A SocketException,
     * such as the one raised when stop closes a socket during a read, is dropped silently. Other
     * I/O errors are logged at debug level and anything else as an error.
     */
    suspend fun handleConnection(socket: Socket) {
        try {
            socket.use {
                socket.soTimeout = TIMEOUT_MS
                socket.tcpNoDelay = true
                val stream = socket.getInputStream().let {
                    // Wraps the stream only when it is not already buffered, so it is never
                    // buffered twice.
                    if (it is BufferedInputStream) it else BufferedInputStream(it)
                }
                val output = socket.getOutputStream()
                val request = try {
                    // When the parser returns null, the connection ends with no response.
                    HttpParser.read(stream) ?: return
                } catch (error: BadRequestException) {
                    writeJson(output, error.status, errorJson("bad_request"))
                    return
                }
                route(request, output)
            }
        } catch (_: SocketException) {
        } catch (error: IOException) {
            Log.d("LocalSendServer", "connection: $error")
        } catch (error: Exception) {
            Log.e("LocalSendServer", "connection", error)
        } finally {
            sockets.remove(socket)
        }
    }

    private suspend fun handleFileUpload(request: HttpRequest, stream: OutputStream) {
        val length = request.contentLength
        // A negative contentLength means no usable length was given, so the upload is refused with
        // 411.
        if (length < 0) {
            writeJson(stream, 411, errorJson("failed"))
            return
        }
        val query = request.query
        // Keep only the last path segment and drop control and reserved characters.
        val rawName = query["name"] ?: ""
        // For example, "../a/b\\evil.txt" becomes "evil.txt".
        val baseName = rawName.substringAfterLast('/').substringAfterLast('\\')
        // Trimming, stripping leading dots, then trimming again turns "  ..hidden " into "hidden".
        var name = baseName
            .filter { it >= ' ' && it != '\u007f' && it !in "<>:\"|?*" }
            .trim()
            .trimStart('.')
            .trim()
        // Shorten to at most 200 UTF-8 bytes, keeping a short extension.
        if (name.toByteArray().size > 200) {
            var extension = ""
            // Only an extension of 1 to 16 characters is kept. "report.pdf" gives ".pdf", while a
            // name with no dot or ending in a dot keeps no extension.
            val ext = name.substringAfterLast('.', "").takeIf { it.length in 1..16 }
            if (ext != null) {
                extension = ".$ext"
                name = name.substring(0, name.length - extension.length)
            }
            val budget = 200 - extension.toByteArray().size
            var used = 0
            var end = 0
            // Counts UTF-8 bytes per code point and stops before the one that would pass the
            // budget, so a surrogate pair is never split. For 250 ASCII characters plus ".txt",
            // the budget is 196, end stops at 196, and the result is 200 bytes.
            while (end < name.length) {
                val codePoint = name.codePointAt(end)
                used += when {
                    codePoint < 128 -> 1
                    codePoint < 2048 -> 2
                    codePoint < 65536 -> 3
                    else -> 4
                }
                if (used > budget) break
                end += Character.charCount(codePoint)
            }
            name = name.substring(0, end).trim() + extension
        }
        // A name that cleaning leaves empty falls back to "file".
        if (name.isEmpty()) {
            name = "file"
        }
        // The MIME type is lowercased and kept only if it is at most 127 characters and matches
        // mimePattern; otherwise it is null.
        val mime = query["type"]?.trim()?.lowercase(Locale.ROOT)?.takeIf {
            it.length <= 127 && UploadNames.mimePattern.matches(it)
        }
        val from = UploadNames.sanitize(query["from"])
        val upload = try {
            // The submission is created and invoked on the main dispatcher. A PayloadException
            // sends its own message to the client, and any other failure is logged and reported as
            // "failed".
            withContext(mainDispatcher) {
                FileSubmission(
                    server = this@LocalSendServer,
                    name = name,
                    mime = mime,
                    length = length,
                    from = from,
                )()
            }
        } catch (error: PayloadException) {
            sendErrorAndDrain(request.out, stream, error.message)
            return
        } catch (error: Exception) {
            Log.e("LocalSendServer", "can not receive $name", error)
            sendErrorAndDrain(request.out, stream, "failed")
            return
        }
        try {
            // The copy runs on the caller's coroutine with a 128 KiB buffer, and use closes the
            // output even when the copy fails.
            upload.output.use { request.out.copyTo(it, 128 * 1024) }
        } catch (_: IOException) {
            try {
                // The transfer is marked as failed, and errors from this step and from the 500
                // reply are ignored because the client may already be gone.
                upload.transfer.descriptor.closeWithError("not received whole")
            } catch (_: Exception) {
            }
            try {
                writeJson(stream, 500, errorJson("failed"))
            } catch (_: IOException) {
            }
            return
        }
        try {
            // The value returned by finish is sent back as the name of the stored file.
            writeJson(stream, 200, JSONObject().put("name", upload.finish()))
        } catch (error: PayloadException) {
            writeJson(stream, 500, errorJson(error.message))
        }
    }

    private suspend fun handleText(request: HttpRequest, stream: OutputStream) {
        // This range also rejects a missing length, which is negative, and an empty body.
        if (request.contentLength !in 1..TEXT_LIMIT.toLong()) {
            writeJson(stream, 413, errorJson("failed"))
            return
        }
        val payload = try {
            JSONObject(String(request.out.readBytes(), Charsets.UTF_8))
        } catch (_: JSONException) {
            writeJson(stream, 400, errorJson("bad_request"))
            return
        }
        // optString gives "" for a missing field, and take(2048) cuts the text to at most 2048
        // chars before the blank check.
        val text = payload.optString("text").take(2048)
        if (text.isBlank()) {
            writeJson(stream, 400, errorJson("bad_request"))
            return
        }
        withContext(mainDispatcher) {
            TextSubmission(this@LocalSendServer, text, UploadNames.sanitize(payload.optString("from")))()
        }
        writeJson(stream, 200, JSONObject())
    }
    /**
     * The message "need_permission" maps to 409 and every other message to 500. The response is
     * sent before draining.
     */
    private fun sendErrorAndDrain(tm: InputStreamLike, stream: OutputStream, s: String) {
        writeJson(
            stream = stream,
            status = if (s == "need_permission") 409 else 500,
            body = errorJson(s),
        )
        // Read and discard up to FILE_LIMIT bytes of the remaining body.
        try {
            val buffer = ByteArray(64 * 1024)
            var left = FILE_LIMIT
            while (left > 0) {
                // Each read asks for at most the smaller of 65536 and the bytes still allowed, so
                // draining stops at exactly FILE_LIMIT bytes, at end of stream, or on an I/O
                // error.
                val read = tm.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                if (read < 0) break
                left -= read
            }
        } catch (_: IOException) {
        }
    }
    /**
     * The checks run in order: /ping for any method, then every GET, and only then the key check,
     * so pings and pages need no key.
     */
    private suspend fun route(request: HttpRequest, stream: OutputStream) {
        val headers = request.headers
        val path = request.path
        val method = request.method
        if (path == "/ping") {
            // Header names are looked up in lowercase, here and for the key header.
            val origin = headers["origin"]?.takeIf { it in allowedOrigins }
            val h = buildMap<String, String> {
                if (origin != null) {
                    put("Access-Control-Allow-Origin", origin)
                    put("Vary", "Origin")
                    put("Access-Control-Allow-Private-Network", "true")
                    put("Access-Control-Allow-Methods", "GET")
                }
            }
            // A preflight gets 204 with no body, and every other method gets 200 {"app":"tvbro"}.
            if (method == "OPTIONS") {
                writeResponse(stream, 204, "application/json; charset=utf-8", null, h)
            } else {
                writeResponse(
                    stream = stream,
                    status = 200,
                    contentType = "application/json; charset=utf-8",
                    data = JSONObject().put("app", "tvbro").toString().toByteArray(),
                    headers = h,
                )
            }
            return
        }
        if (method == "GET") {
            // "/" is served as "/index.html"; any other GET path gives 404.
            val path2 = if (path == "/") "/index.html" else path
            val pages = assets.pages
            val asset = when (path2) {
                "/index.html" -> Asset(
                    data = pages.index.value,
                    contentType = "text/html; charset=utf-8",
                )
                "/send.js" -> Asset(
                    data = pages.send.value,
                    contentType = "text/javascript; charset=utf-8",
                )
                else -> null
            }
            if (asset == null) {
                writeJson(stream, 404, errorJson("not_found"))
            } else {
                writeResponse(stream, 200, asset.contentType, asset.data, emptyMap())
            }
            return
        }
        val passwordHashHeader: String? = headers["X-TVBro-Key".lowercase(Locale.ROOT)]
        // MessageDigest.isEqual compares the header bytes with the key bytes, and a missing header
        // counts as a mismatch, so the request gets 403.
        if (!(passwordHashHeader?.let {
                MessageDigest.isEqual(
                    it.toByteArray(),
                    key.toByteArray(),
                )
            } ?: false)
        ) {
            writeJson(stream, 403, errorJson("key"))
            return
        }
        when {
            path == "/text" && method == "POST" -> handleText(request, stream)
            path == "/file" && method == "PUT" -> handleFileUpload(request, stream)
            else -> writeJson(stream, 404, errorJson("not_found"))
        }
    }

    /**
     * Closing the listener and each tracked socket unblocks their threads. The set is iterated
     * while holding its own lock, as a synchronized set requires, and the coroutines of the
     * cancelled scope, and any launched in it later, are cancelled.
     */
    fun stop() {
        status = STOPPED
        try {
            serverSocket?.close()
        } catch (_: IOException) {
        }
        serverSocket = null
        synchronized(sockets) {
            sockets.forEach {
                try { it.close() } catch (_: IOException) {}
            }
        }
        scope.cancel()
    }
}

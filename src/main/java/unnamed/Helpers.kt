package unnamed

import java.net.URL
import java.nio.charset.Charset
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** URL resolving, reply charsets and waiting for launched tasks. */
object Helpers {

    /** The reference resolved against the base URL. */
    @JvmStatic
    fun resolveUrl(baseUrl: String, reference: String): String {
        return URL(URL(baseUrl), reference).toString()
    }

    /** The charset named in a Content-Type header, UTF-8 when none is named or it is unknown. */
    @JvmStatic
    fun charsetOf(contentType: String?): Charset {
        if (contentType != null) {
            for (part in contentType.split(';')) {
                val parameter = part.trim()
                if (parameter.startsWith("charset=", true)) {
                    val name = parameter.substring(8).trim().trim('"')
                    try {
                        return Charset.forName(name)
                    } catch (e: IllegalArgumentException) {
                        // Unknown or malformed name: fall back to UTF-8 below.
                    }
                }
            }
        }
        return Charsets.UTF_8
    }

    /** Suspends until every task of the list has finished. */
    suspend fun awaitAll(tasks: List<*>) {
        for (task in tasks) {
            val launched = task as LaunchedTask
            if (launched.isFinished()) {
                continue
            }
            suspendCoroutine<Unit> { continuation ->
                launched.onCompletion(false, CompletionHook { _: Any? ->
                    continuation.resume(Unit)
                    Unit
                })
            }
        }
    }
}

/*
 * Streams an HTTP response body into a file, updating a progress bar on the main thread. The body
 * is copied in chunks until end of stream or cancellation. Errors and non-200 responses show a
 * toast and return. nextProgressUpdate and finished are holders shared with the caller, and
 * finished becomes true only after the full body is written and the streams are closed.
 */
package unnamed

import android.app.Activity
import android.widget.ProgressBar
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref

/**
 * Bytes requested per read call; a read may return fewer.
 */
private const val BUFFER_SIZE = 8192
private const val UPDATE_INTERVAL_MS = 50L

suspend fun CoroutineScope.downloadFile(request: DownloadRequest, file: Ref.ObjectRef<File>, nextProgressUpdate: Ref.LongRef, finished: Ref.BooleanRef, activity: Activity, progressBar: ProgressBar) {
                var connection: HttpURLConnection? = null
                var output: FileOutputStream? = null
                var input: InputStream? = null
                try {
                    val url = URL(request.url as String)
                    connection = ProxyManager.openConnection(url) as HttpURLConnection
                    connection.connect()
                    // Any status other than 200, including redirects, counts as an error and
                    // returns without setting finished.
                    if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                        withContext(Dispatchers.Main) {
                            showDownloadError(activity, connection?.responseMessage)
                        }
                        return
                    }

                    // contentLength is -1 when no length is known, and that value both turns the
                    // bar indeterminate and disables percentage updates below.
                    var fileLength = connection.contentLength.toLong()
                    if (fileLength == -1L) {
                        // size unknown, so no fraction can be shown
                        withContext(Dispatchers.Main) {
                            progressBar.isIndeterminate = true
                        }
                    }

                    input = connection.inputStream
                    output = FileOutputStream(file.element)

                    val data = ByteArray(BUFFER_SIZE)
                    var total = 0L
                    while (true) {
                        // cancelled: stop without marking the download as finished
                        if (!isActive) return
                        // read blocks until data, end of stream (-1) or an error, so cancellation
                        // is only noticed between reads.
                        val count = input!!.read(data)
                        if (count > 0) {
                            total += count
                            output.write(data, 0, count)
                        }

                        if (fileLength != -1L && System.currentTimeMillis() >= nextProgressUpdate.element) {
                            withContext(Dispatchers.Main) {
                                // For example, 500 of 2000 bytes gives 25; multiplying before
                                // dividing keeps integer division from truncating to 0.
                                progressBar.progress = ((total * 100) / fileLength).toInt()
                            }
                            // The next due time steps from the previous due time, not from now.
                            nextProgressUpdate.element += UPDATE_INTERVAL_MS
                        }
                        // The update check comes first, so a final update can still run when the
                        // stream ends.
                        if (count == -1) break
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        showDownloadError(activity, e.toString())
                    }
                    return
                } finally {
                    // Runs on every exit path, including error returns and cancellation, before
                    // finished is set.
                    output?.close()
                    input?.close()
                    connection?.disconnect()
                }
                // Reached only after a normal end of stream.
                finished.element = true
            }

private fun showDownloadError(activity: Activity, message: String?) {
    if (!activity.isFinishing) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}

package unnamed

import android.os.Handler
import android.os.Looper

/**
 * What a send session does with its inbox stream's messages: the stream's first event (its snapshot)
 * means the inbox is listened to, and what it holds was left before; a message of a later event that
 * the session has not seen is received as a text sent to the local server is (a link opens in a tab,
 * another text shows), on the main thread.
 */
class FetchRequest(private val session: SendSession, private val server: LocalSendServer?) : RecordsCallback {
    override fun onRecords(records: Collection<*>, first: Boolean) {
        val messages = records.filterIsInstance<RemoteMessage>().filter { session.seenIds.add(it.token) }
        if (first) {
            session.setStatus(CloudStatus.LISTENING)
            return
        }
        val target = server ?: return
        if (messages.isNotEmpty()) {
            Handler(Looper.getMainLooper()).post {
                messages.sortedBy { it.time }.forEach { TextSubmission(target, it.text, it.from)() }
            }
        }
    }
}

package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sylador.tvwebbrowser.TVBro
import com.sylador.tvwebbrowser.activity.main.MainActivity

/**
 * A text a phone sends to the local send server. Invoking it, on the main thread, opens a web link in
 * the browser and puts any other text on the clipboard, labelled with the sender's name; either way the
 * text is shown among what was received (the server's notices).
 */
class TextSubmission(val server: LocalSendServer, val text: String, val from: String?) {
    operator fun invoke() {
        val context = TVBro.instance
        val link = text.trim()
        val uri = Uri.parse(link)
        val scheme = uri.scheme?.lowercase()
        if (link.none { it.isWhitespace() } && (scheme == "http" || scheme == "https") && !uri.host.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, uri, context, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } else {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText(from ?: "", text))
        }
        (server.assets.notices.decoder as StringCallback).invoke(if (from != null) "$from: $text" else text)
    }
}

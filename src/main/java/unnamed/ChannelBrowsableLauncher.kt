/*
 * Asks the system to make a published TV channel browsable. It waits for any running publish job
 * and looks up the channel's id. When retry is set, it waits a second, checks browsability on the
 * IO dispatcher, and then launches the request dialog.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.util.Log
import com.sylador.tvwebbrowser.TVBro
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ChannelBrowsableLauncher(
    private val context: Context,
    private val channel: ChannelEntry,
    private val retry: Boolean,
    private val host: ActivityHolder
) {
    suspend operator fun invoke(v: Any): Any {
        val activity = host.activity
        TVBro.instance
        ChannelPublisher.job?.join()
        val ids = ChannelPublisher.channelIds(context, listOf(channel))
        val channelId: Long = ids[channel] ?: return Unit
        if (!retry) {
            return Unit
        }
        delay(1000L)
        // If the publisher is unavailable, browsable stays null, and only a definite false below
        // leads to the dialog.
        val browsable = if (!ChannelPublisher.isAvailable(context)) {
            null
        } else {
            withContext(Dispatchers.IO) { ChannelPublisher.isBrowsable(context, channel) }
        }
        if (browsable == false && !activity.isFinishing && !activity.isDestroyed) {
            val intent = Intent("android.media.tv.action.REQUEST_CHANNEL_BROWSABLE")
                .putExtra("android.media.tv.extra.CHANNEL_ID", channelId)
            try {
                // Any exception from the launch is logged, not thrown.
                DocumentPicker.launch(activity, RequestKind(4), intent) { Unit }
            } catch (e: Exception) {
                Log.w("AppSettingsStore", "No dialog to show the channel of " + channel.name, e)
            }
        }
        return Unit
    }
}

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
    private val channel: DataSource,
    private val retry: Boolean,
    private val host: PromptConfig
) {
    suspend operator fun invoke(v: Any): Any {
        val activity = host.action
        TVBro.instance
        ApkAssetChecker.checkAssets().loading.await()
        val ids = AppContextHolder.channelIds(context, listOf(channel))
        // A channel with no id has nothing to request, so return quietly.
        val channelId: Long = ids[channel] ?: return Unit
        if (!retry) {
            return Unit
        }
        delay(1000L)
        val browsable = if (!AppContextHolder.isAvailable(context)) {
            null
        } else {
            withContext(Dispatchers.IO, ContextTaskLambda(context, channel, null, 15))
        }
        // Only an explicit false prompts the user; null, meaning the check was unavailable, skips
        // it, as does a finishing or destroyed activity.
        if (browsable == false && !activity.isFinishing && !activity.isDestroyed) {
            val intent = Intent("android.media.tv.action.REQUEST_CHANNEL_BROWSABLE")
                .putExtra("android.media.tv.extra.CHANNEL_ID", channelId)
            try {
                ResultLauncher.launch(activity, Dialog(4), intent, ResultCallback(0))
            } catch (e: Exception) {
                Log.w("AppSettingsStore", "No dialog to show the channel of " + channel.name, e)
            }
        }
        return Unit
    }
}

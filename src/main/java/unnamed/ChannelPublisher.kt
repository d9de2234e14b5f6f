package unnamed

import android.content.Context
import android.content.Intent
import android.media.tv.TvContract
import android.net.Uri
import android.util.Log
import com.sylador.tvwebbrowser.R
import com.sylador.tvwebbrowser.TVBro
import com.sylador.tvwebbrowser.activity.main.MainActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Publishes the app's rows on the TV home screen (the TV provider's channels and preview programs) through
 * BookmarksFileSource's channel code: the bookmarks, tabs and downloads channels that the settings CHANNEL_BOOKMARKS,
 * CHANNEL_TABS and CHANNEL_DOWNLOADS (keys channel_bookmarks, channel_tabs, channel_downloads) turn on; a channel
 * whose setting is off is deleted. A sync runs at the app's start, when the bookmarks change, when the open tabs are
 * saved (the screen stops) and when a download finishes, one after the other.
 */
object ChannelPublisher {
    /** The last sync started; the next one waits for it. */
    @Volatile
    @JvmStatic
    var job: Job? = null

    @JvmStatic
    @Synchronized
    fun launchSync(context: Context): Job {
        val app = context.applicationContext
        val previous = job
        val next = TVBro.instance.appScope.launch(Dispatchers.IO) {
            previous?.join()
            try {
                sync(app)
            } catch (e: Exception) {
                // No TV provider (not a TV) or it refused the rows.
                Log.w("ChannelPublisher", "sync: " + e)
            }
        }
        job = next
        return next
    }

    suspend fun sync(context: Context) {
        val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
        val source = BookmarksFileSource(context.contentResolver)
        val home = Intent(context, MainActivity::class.java).toUri(Intent.URI_INTENT_SCHEME)
        if (prefs.getBoolean("channel_bookmarks", false)) {
            val drafts = ArrayList<ProgramDraft>()
            for (bookmark in TVBro.instance.database.favoritesDao().all) {
                val url = bookmark.url
                if (url.isNullOrEmpty()) continue
                val host = Uri.parse(url).host ?: url
                val poster = AppUtils.getCachedPosterUri(context, ChannelEntry.BOOKMARKS, AppUtils.sha1Key(url)) {
                    AppUtils.drawPosterPlaceholder(context, host, null, 640, 360)
                }
                val open = Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(context, MainActivity::class.java)
                drafts.add(ProgramDraft(PathUtils.downloadKey("b:", bookmark.id), bookmark.title ?: host, host, poster,
                    open.toUri(Intent.URI_INTENT_SCHEME), null))
            }
            publish(context, source, ChannelEntry.BOOKMARKS, context.getString(R.string.bookmarks), home, drafts)
        } else {
            source.deleteChannels(ChannelSpec(ChannelEntry.BOOKMARKS.id))
        }
        if (prefs.getBoolean("channel_tabs", false)) {
            // The open tabs as saved in the tabs table (incognito tabs are not kept there).
            val drafts = ArrayList<ProgramDraft>()
            @Suppress("UNCHECKED_CAST")
            for (tab in TVBro.instance.database.tabsDao().getAll(false, null) as List<TabEntity>) {
                if (tab.url.isEmpty()) continue
                val host = Uri.parse(tab.url).host ?: tab.url
                val poster = AppUtils.getCachedPosterUri(context, ChannelEntry.TABS, AppUtils.sha1Key(tab.url)) {
                    AppUtils.drawPosterPlaceholder(context, host, null, 640, 360)
                }
                val open = Intent(Intent.ACTION_VIEW, Uri.parse(tab.url)).setClass(context, MainActivity::class.java)
                drafts.add(ProgramDraft(PathUtils.downloadKey("t:", tab.id), tab.title.ifEmpty { host }, host, poster,
                    open.toUri(Intent.URI_INTENT_SCHEME), null))
            }
            publish(context, source, ChannelEntry.TABS, context.getString(R.string.w6_tabs_title), home, drafts)
        } else {
            source.deleteChannels(ChannelSpec(ChannelEntry.TABS.id))
        }
        if (prefs.getBoolean("channel_downloads", false)) {
            val collector = DownloadEntryCollector(DownloadsStore(TVBro.instance.database.downloadsDao()))
            val drafts = collector.collectEntries(context).map {
                ProgramDraft(it.id, it.title, it.description, it.posterUri, it.actionUri, null)
            }
            publish(context, source, ChannelEntry.DOWNLOADS, context.getString(R.string.downloads_panel_title),
                collector.getMainIntent(context).toUri(Intent.URI_INTENT_SCHEME), drafts)
        } else {
            source.deleteChannels(ChannelSpec(ChannelEntry.DOWNLOADS.id))
        }
    }

    /**
     * Asks the user, where the TV provider is there, to make each channel whose setting is on browsable when it is
     * not (ChannelBrowsableLauncher, after the sync that publishes it).
     */
    @JvmStatic
    fun launchBrowsableRequests(activity: MainActivity) {
        val prefs = activity.getSharedPreferences(activity.packageName + "_preferences", Context.MODE_PRIVATE)
        for (entry in ChannelEntry.values()) {
            val launcher = ChannelBrowsableLauncher(activity, entry, prefs.getBoolean("channel_" + entry.id, false),
                ActivityHolder(activity))
            activity.lifecycleScope.launch { launcher(this) }
        }
    }

    /** The TV provider's channel id of each of entries that has a channel. */
    @JvmStatic
    fun channelIds(context: Context, entries: List<ChannelEntry>): Map<ChannelEntry, Long> {
        val ids = HashMap<ChannelEntry, Long>()
        for (snapshot in BookmarksFileSource(context.contentResolver).queryChannels()) {
            val entry = entries.firstOrNull { it.id == snapshot.second } ?: continue
            ids[entry] = snapshot.first.channelId
        }
        return ids
    }

    /** Whether the TV provider is there. */
    @JvmStatic
    fun isAvailable(context: Context): Boolean {
        val client = context.contentResolver.acquireContentProviderClient(TvContract.AUTHORITY) ?: return false
        client.close()
        return true
    }

    /** Whether entry's channel is browsable on the home screen; null when it has none. */
    @JvmStatic
    fun isBrowsable(context: Context, entry: ChannelEntry): Boolean? =
        BookmarksFileSource(context.contentResolver).queryChannels().firstOrNull { it.second == entry.id }?.first?.browsable

    /** Finds the channel of entry (or creates it with a logo), keeps its name and link, and syncs its programs (16:9). */
    private fun publish(
        context: Context, source: BookmarksFileSource, entry: ChannelEntry, name: String, appLink: String,
        drafts: List<ProgramDraft>
    ) {
        val spec = ChannelSpec(entry.id)
        val channel = source.findOrCreateChannel(spec)
        val channelId = if (channel == null) {
            source.createChannel(spec, name, appLink, AppUtils.drawPosterPlaceholder(context, name, null, 80, 80))
                ?: return
        } else {
            source.updateChannel(channel, name, appLink)
            channel.channelId
        }
        val result = source.syncPreviewPrograms(0, channelId, drafts)
        Log.i("ChannelPublisher", "${entry.id}: $result")
        AppUtils.deleteStalePosters(context, entry, drafts.map { it.posterUri })
    }
}

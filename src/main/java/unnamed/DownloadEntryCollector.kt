/*
 * Builds at most 20 channel entries from downloads with status 3, taking the largest bytesReceived
 * first and skipping files the context cannot access. Each entry gets a cached poster, a
 * size-and-date description and an intent URI to ChannelLaunchActivity. That URI carries the
 * download id and a token made with a 32-byte key kept in noBackupFilesDir.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.text.format.Formatter
import com.sylador.tvwebbrowser.activity.main.MainActivity
import com.sylador.tvwebbrowser.channels.ChannelLaunchActivity
import java.io.File
import java.security.SecureRandom
import java.text.DateFormat
import java.util.Date

class DownloadEntryCollector(private val repository: DownloadsStore) : EntryProvider {
    override suspend fun collectEntries(context: Context): List<DownloadChannelEntry> {
        val entries = ArrayList<DownloadChannelEntry>()
        for (c in repository.dao.withStatus(3).sortedByDescending { it.bytesReceived }) {
            // The limit is checked before each row, so skipped inaccessible rows do not count
            // toward the 20.
            if (entries.size >= 20) break
            if (CloseUtils.canAccess(context, c.filepath)) {
                val download = AppUtils.categoryOf(
                    DownloadItem(
                        c.id, c.time, c.filename, c.filepath, c.url, c.size, c.bytesReceived, c.status,
                        c.mimeType, c.referer, c.error, c.resumable, 0L, c.streamSpec, c.kids
                    )
                )
                // The lambda loads the thumbnail from the repository; getCachedPosterUri decides
                // whether it runs for this key.
                val posterUri = AppUtils.getCachedPosterUri(
                    context, ChannelEntry.DOWNLOADS, AppUtils.sha1Key(c.id, c.filepath, c.size)
                ) { repository.loadThumbnail(context, c, download) }
                // The description is the short file size and the medium-style date of c.time,
                // joined by " · ".
                val description = listOf(
                    Formatter.formatShortFileSize(context, c.size), DateFormat.getDateInstance(
                        DateFormat.MEDIUM
                    ).format(Date(c.time))
                ).joinToString(" · ")
                val intent = Intent(context, ChannelLaunchActivity::class.java).putExtra("download_id", c.id)
                // Load the 32-byte link-signing key, creating it through a temp file on first use.
                val key = synchronized(ChannelLaunchActivity) {
                    // An existing key is reused only if the file is exactly 32 bytes long; a
                    // missing file has length 0 and leads to creating a new key.
                    File(context.noBackupFilesDir, "channel_links.key").takeIf { it.length() == 32L }
                        ?.readBytes() ?: run {
                        val keyFile = File(context.noBackupFilesDir, "channel_links.key")
                        // The temp name includes the process id, so processes writing at once use
                        // different temp files; the synchronized block covers only threads in this
                        // process.
                        val tmpFile = File(
                            context.noBackupFilesDir,
                            "channel_links.key." + android.os.Process.myPid() + ".tmp"
                        )
                        val fresh = ByteArray(32)
                        SecureRandom().nextBytes(fresh)
                        tmpFile.writeBytes(fresh)
                        // The length is checked again after writing, so a key that appeared
                        // meanwhile is kept and the fresh bytes are dropped.
                        if (keyFile.length() != 32L) {
                            tmpFile.renameTo(keyFile)
                        } else {
                            tmpFile.delete()
                        }
                        // The key file is read back instead of returning fresh, so the key used is
                        // whatever ended up on disk.
                        keyFile.readBytes()
                    }
                }
                // The token extra is added to the same intent as download_id, and the whole intent
                // is turned into a string with URI_INTENT_SCHEME.
                val actionUri = intent.putExtra("token", ChannelLaunchActivity.createToken(context, c.id, key))
                    .toUri(Intent.URI_INTENT_SCHEME)
                entries.add(
                    DownloadChannelEntry(
                        id = PathUtils.downloadKey("d:", c.id),
                        title = c.filename,
                        description = description,
                        posterUri = posterUri,
                        actionUri = actionUri,
                        originId = c.id
                    )
                )
            }
        }
        return entries
    }

    override fun getMainIntent(context: Context): Intent =
        MainActivity.openDownloadsIntent(context, null)
}

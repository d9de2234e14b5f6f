package unnamed

import android.net.Uri
import java.io.IOException

/**
 * Reads a bookmarks file found in the downloads (see BookmarksFileSource.ensureStoragePermission) into its nodes;
 * null when the file cannot be opened or read.
 */
fun BookmarksFileSource.readBookmarks(file: BookmarkFile): List<FileNode>? {
    val activity = host as HostActivity
    val text = try {
        activity.contentResolver.openInputStream(Uri.parse(file.uri))?.use { String(it.readBytes(), Charsets.UTF_8) }
    } catch (e: IOException) {
        null
    } catch (e: SecurityException) {
        null
    } ?: return null
    @Suppress("UNCHECKED_CAST")
    return BookmarkHtml.parseBookmarks(text) as List<FileNode>
}

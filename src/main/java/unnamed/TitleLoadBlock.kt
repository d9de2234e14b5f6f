package unnamed

import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the favicon of a phone history row's address (url) and shows it in the row's icon, when the
 * row still shows item. completion and kind are the launcher's bookkeeping and go unused.
 */
class TitleLoadBlock(
    private val url: String,
    private val holder: PhoneHistoryViewHolder,
    private val item: HistoryItem,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val icon = FaviconLoader.lookupIcon(url) ?: return
        withContext(Dispatchers.Main) {
            // The row may have been bound to another item while the icon loaded.
            if (holder.boundItem === item) {
                val view = holder.filterMode.icon as ImageView
                view.imageTintList = null
                view.setImageBitmap(icon)
            }
        }
    }
}

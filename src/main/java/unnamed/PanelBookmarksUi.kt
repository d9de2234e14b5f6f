package unnamed

import android.view.View
import android.widget.Toast
import com.sylador.tvwebbrowser.activity.main.MainActivity
import com.sylador.tvwebbrowser.activity.main.view.BookmarksPanelView

/**
 * Shows BookmarksController's folder pages in the TV bookmarks panel next to anchor (the toolbar's more button): the
 * folder's rows, focus on the row the page names. The controller's other pages (edit forms, search, import) belong to
 * the bookmarks screen; the panel offers no action that opens them.
 */
class PanelBookmarksUi(private val panel: BookmarksPanelView, private val anchor: View) : BookmarksUi {
    private val activity = panel.context as MainActivity
    private var message: Toast? = null

    override fun showPage(page: ViewState, position: PageFunc) {
        if (page !is GlobalHolder) return
        val items = panel.adapter.items
        items.clear()
        items.addAll(page.items)
        panel.adapter.notifyDataSetChanged()
        panel.binding.emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        if (!panel.isShowing) {
            ViewTask(anchor, panel, anchor, 0.toByte()).invoke()
        }
        // The row with the page's key, else the row at its index (within the list).
        val index = items.indexOfFirst { it.id == position.id }.takeIf { it >= 0 }
            ?: position.index.coerceAtMost(items.size - 1).coerceAtLeast(0)
        panel.binding.list.scrollToPosition(index)
        panel.binding.list.post(FocusRequest(panel, index, 3, 0.toByte()))
    }

    override suspend fun pickBookmarkFile() {
        // The panel offers no import.
    }

    override fun openUrl(url: String) {
        panel.hidePanel()
        activity.loadUrl(url)
    }

    override fun openInNewTab(url: String) {
        panel.hidePanel()
        activity.openTab(url)
    }

    override fun currentPageDraft(): NewBookmarkDraft? = activity.currentPageDraft()

    override fun onBookmarksChanged() {
        activity.bookmarksChanged()
    }

    override fun showMessage(icon: Int, message: String) {
        this.message?.cancel()
        this.message = Toast.makeText(activity, message, Toast.LENGTH_SHORT).also { it.show() }
    }

    override fun clearMessages() {
        message?.cancel()
        message = null
    }

    override fun close() {
        panel.hidePanel()
    }
}

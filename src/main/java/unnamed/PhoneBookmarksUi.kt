package unnamed

import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast
import com.sylador.tvwebbrowser.R
import com.sylador.tvwebbrowser.activity.main.view.PhoneBookmarksView
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Shows BookmarksController's pages in the phone bookmarks sheet: the page's title, its rows (or the form), the
 * "this page" header and the status line; what concerns the browser goes to the sheet's listener.
 */
class PhoneBookmarksUi(private val view: PhoneBookmarksView) : BookmarksUi {
    private var message: Toast? = null

    override fun showPage(page: ViewState, position: PageFunc) {
        val binding = view.binding
        var items: List<BookmarkItem> = emptyList()
        var header: AddPageHeader? = null
        var status: String? = null
        var form: EditHeader? = null
        val title = when (page) {
            is GlobalHolder -> {
                items = page.items
                header = page.header
                page.title
            }
            is SearchHeader -> {
                items = page.items
                status = page.message
                // Set only when it differs, so the field's own typing is not echoed back.
                if (binding.etSearch.text.toString() != page.query) binding.etSearch.setText(page.query)
                page.title
            }
            is ImportHeader -> {
                items = page.items
                status = page.message
                page.title
            }
            is ImportConfirmPage -> {
                items = page.items
                status = page.summary
                page.title
            }
            is MoveToFolderPage -> {
                items = page.items
                page.title
            }
            is EditHeader -> {
                form = page
                page.title
            }
            else -> return
        }
        // The buttons read the state shown (the folder page's menu needs its FolderState).
        view.pending = view.navigator?.peekState() as? ViewState
        binding.tvTitle.text = title
        binding.llSearch.visibility = if (page is SearchHeader) View.VISIBLE else View.GONE
        binding.flThisPage.visibility = if (header != null) View.VISIBLE else View.GONE
        if (header != null) {
            binding.tvThisPageTitle.text = header.title
            binding.tvThisPageCaption.text = header.caption
            binding.ivThisPage.setImageResource(if (header.bookmarked) R.drawable.ic_star else R.drawable.ic_favorites)
        }
        binding.tvStatus.text = status
        binding.tvStatus.visibility = if (status.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.svForm.visibility = if (form != null) View.VISIBLE else View.GONE
        binding.rvItems.visibility = if (form == null) View.VISIBLE else View.GONE
        binding.tvEmpty.visibility = if (form == null && items.isEmpty()) View.VISIBLE else View.GONE
        if (form != null) {
            binding.etName.setText(form.name)
            binding.etUrl.setText(form.url)
            // A folder has a name only.
            val urlVisibility = if (form.isFolder) View.GONE else View.VISIBLE
            binding.etUrl.visibility = urlVisibility
            binding.tvUrlLabel.visibility = urlVisibility
            binding.tvFolder.text = form.folderTitle
            binding.llDelete.visibility = if (form.canDelete) View.VISIBLE else View.GONE
        }
        view.adapter.items.clear()
        view.adapter.items.addAll(items)
        view.adapter.notifyDataSetChanged()
        when (position.id) {
            "name" -> binding.etName.requestFocus()
            "search" -> binding.etSearch.requestFocus()
            "folder" -> binding.llFolder.requestFocus()
            "searchButton" -> binding.ibSearch.requestFocus()
            "menuButton" -> binding.ibMenu.requestFocus()
            else -> view.scrollToItem(position)
        }
    }

    /**
     * Opens the system file picker for an HTML file, as BookmarksFileSource.openHtmlDocument does, and shows the
     * picked file's import page (BookmarksController.importFile); cancelling the picker changes nothing.
     */
    override suspend fun pickBookmarkFile() {
        val activity = view.context as HostActivity
        val picked = suspendCancellableCoroutine<Uri?> { continuation ->
            ActivityResults.launch(activity, ResultContract(0.toByte()), arrayOf("text/html"), ResultCallback(continuation, 1.toByte()))
        } ?: return
        // The name the provider gives the document, else the last part of its uri.
        val name = activity.contentResolver.query(picked, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { if (it.moveToFirst()) it.getString(0) else null } ?: picked.lastPathSegment ?: ""
        view.navigator?.importFile(BookmarkFile(name, picked.toString(), 0L, -1L), SpecialItem.FILES.id)
    }

    override fun openUrl(url: String) {
        view.listener.openUrl(url)
    }

    override fun openInNewTab(url: String) {
        view.listener.openInNewTab(url)
    }

    override fun currentPageDraft(): NewBookmarkDraft? = view.listener.currentPageDraft()

    override fun onBookmarksChanged() {
        view.listener.onBookmarksChanged()
    }

    override fun showMessage(icon: Int, message: String) {
        this.message?.cancel()
        this.message = Toast.makeText(view.context, message, Toast.LENGTH_SHORT).also { it.show() }
    }

    override fun clearMessages() {
        message?.cancel()
        message = null
    }

    override fun close() {
        view.hide()
    }
}

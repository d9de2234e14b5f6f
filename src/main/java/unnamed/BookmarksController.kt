/*
 * Runs a stack-based bookmarks browser. Each entry in navStack is a screen state: a folder
 * listing, a menu of import files, a search, an edit form, an import confirmation or a
 * move-to-folder picker. The top entry decides what showState renders. Public handlers push or pop
 * states and then call refresh, which cancels the previous currentJob and launches showState on
 * the scope. showState loads data from the repository or the file source, stores the visible list
 * in items, and passes a page model, a focus key and a scroll position to the ui. Saves, moves,
 * reorders, deletes and imports run in coroutines, call ui.onBookmarksChanged, and then redraw
 * whichever state is on top once they finish.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.text.format.Formatter
import com.sylador.tvwebbrowser.R
import java.text.DateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BookmarksController(
    val context: Context,
    val repository: BookmarkService,
    private val fileSource: BookmarksFileSource,
    @JvmField val scope: AppScope,
    val ui: BookmarksUi,
) {
    /**
     * The one tracked in-flight render or mutation. Every assignment cancels the previous job
     * first, so an older redraw cannot overwrite a newer page. Jobs launched elsewhere (file
     * picker, delete, import) are not stored here.
     */
    @JvmField var currentJob: Job? = null
    /**
     * Screen states, with the base state at index 0. goBack never pops the last one, so only
     * deleteBookmark can leave the stack empty.
     */
    @JvmField val navStack = ArrayList<FolderItem>()
    /**
     * The list shown by the last completed showState. getActions, MOVE_TO_FOLDER and
     * deleteBookmark compute positions against it, so it must match the page on screen.
     */
    private var items: List<BookmarkItem> = emptyList()
    /**
     * Set by buildAddPageHeader to the stored bookmark whose URL equals the current page, or to
     * null. onAddCurrentPage edits this bookmark instead of adding a duplicate.
     */
    private var currentBookmark: Bookmark? = null
    /**
     * Records the key of the bookmark last opened through onItemClick.
     */
    private var selectedKey: String? = null
    /**
     * Blocks a second import while one is running. It is cleared in finally, so a failed import
     * does not lock the option.
     */
    private var importing = false

    /**
     * Pops the top state only when at least two remain. Returns false otherwise, so the caller can
     * handle the back press itself.
     */
    fun goBack(): Boolean {
        if (navStack.size > 1) {
            val removed = navStack.removeAt(navStack.size - 1)
            if (navStack.isNotEmpty()) {
                // Chooses the focus key of the control or row that opened the popped screen. For
                // example, popping a FolderState with folderId 7 focuses "f7" in the parent
                // listing. A new bookmark (id 0) has no row, so it gets null. A picker opened from
                // an edit form returns focus to "folder".
                val forceKey = when (removed) {
                    is FolderState -> "f${removed.folderId}"
                    is EditState -> if (removed.bookmark.id != 0L) PathUtils.keyOf(removed.bookmark) else null
                    is ParamBinding -> if (removed.editState != null) "folder" else PathUtils.keyOf(removed.bookmark)
                    is SearchState -> "searchButton"
                    is MenuState -> "menuButton"
                    is ImportState -> removed.label
                    else -> null
                }
                // Only the move-to-folder picker keeps the scroll position of the listing it came
                // from; every other screen is restored at 0.
                val savedScrollPosition = if (removed is ParamBinding) removed.scrollPosition else 0
                refresh(savedScrollPosition, forceKey)
                return true
            }
        }
        return false
    }

    /**
     * Works only from a folder listing. With pickFile the system picker opens directly; otherwise
     * the screen listing import files is pushed.
     */
    fun handleMenuButton(pickFile: Boolean) {
        if (peekState() !is FolderState) return
        if (pickFile) {
            openFilePicker()
        } else {
            navStack.add(MenuState())
            refresh(0, null)
        }
    }

    /**
     * Launched on the scope but not stored in currentJob, so a later refresh does not cancel it.
     */
    private fun openFilePicker() {
        scope.launch { ui.pickBookmarkFile() }
    }

    /**
     * Works only from a folder listing. The new page starts with focus on "search".
     */
    fun openSearch(query: String) {
        if (peekState() !is FolderState) return
        val state = SearchState()
        state.query = query
        navStack.add(state)
        refresh(0, "search")
    }

    /**
     * Pairs each match with the title of its parent folder for display. All folder titles are
     * loaded once into a map instead of being looked up per result, and an empty result skips that
     * load.
     */
    suspend fun searchItems(query: String): List<BookmarkItem> {
        val found = repository.search(query)
        if (found.isEmpty()) return emptyList()
        val folders = repository.dataSource.getFolders()
        val titlesById = LinkedHashMap<Long, String>()
        for (folder in folders) {
            titlesById[folder.id] = folder.title ?: ""
        }
        return found.map { bookmark ->
            val parentId = repository.getParentId(bookmark)
            // Parent 0 is the root and -1 is the home page pseudo-folder. An id missing from the
            // map also falls back to the root title.
            val parentTitle = when {
                parentId == 0L -> getRootTitle()
                parentId == -1L -> context.getString(R.string.home_page)
                else -> titlesById[parentId] ?: getRootTitle()
            }
            BookmarkEntry(bookmark, parentTitle)
        }
    }

    /**
     * Up/down availability is computed among items of the same kind only. For example, in
     * [folderA, folderB, bm1, bm2], bm1 is at index 0 of the bookmark list, so MOVE_UP is disabled
     * and MOVE_DOWN is enabled.
     */
    fun getActions(item: BookmarkItem, canReorder: Boolean): List<ActionEntry> {
        val sameKind = items.filter { isSameKindOfItem(it, item) }
        val index = sameKind.indexOf(item)
        // Reordering is not offered in search results
        val moveActions = if (canReorder && peekState() !is SearchState) {
            listOf(
                ActionEntry(ItemAction.MOVE_UP, index > 0),
                ActionEntry(ItemAction.MOVE_DOWN, index < sameKind.size - 1),
            )
        } else {
            emptyList()
        }
        if (item is BookmarkEntry) {
            return listOf(
                ActionEntry(ItemAction.OPEN_IN_NEW_TAB),
                ActionEntry(ItemAction.EDIT),
                ActionEntry(ItemAction.MOVE_TO_FOLDER),
            ) + moveActions + ActionEntry(ItemAction.DELETE)
        }
        // A folder row whose bookmark is null (the home page pseudo-folder) is not a real bookmark
        // and gets no actions.
        if (item is FolderItem2 && item.bookmark != null) {
            return listOf(
                ActionEntry(ItemAction.RENAME),
                ActionEntry(ItemAction.MOVE_TO_FOLDER),
            ) + moveActions + ActionEntry(ItemAction.DELETE)
        }
        return emptyList()
    }

    fun onItemClick(item: BookmarkItem) {
        when (item) {
            is FolderItem2 -> {
                navStack.add(FolderState(item.title, item.folderId))
                refresh(0, null)
            }

            is BookmarkEntry -> {
                // A bookmark without a URL is ignored.
                val url = item.tab.url ?: return
                selectedKey = item.key
                ui.openUrl(url)
            }

            is FolderOption -> {
                // FolderOption rows appear only on the move-to-folder picker; updateFolder applies
                // the chosen folder.
                updateFolder(item.title, item.folderId)
            }

            SpecialItem.ADD -> {
                // Opens an edit form for a fresh Bookmark under the root. saveEdit removes that
                // form before running onSaved, so updateFolder finds the picker on top again and
                // applies the newly created folder.
                pushBookmarkState(Bookmark(), 0L) { folder ->
                    updateFolder(folder.title ?: "", folder.id)
                }
            }

            is FileItemMarker -> {
                // Reading the file replaces any pending render. The file row's key is passed on so
                // goBack can refocus it.
                currentJob?.cancel(null)
                currentJob = scope.launch { importFile(item.file, item.key) }
            }

            SpecialItem.FILES -> openFilePicker()
            is ImportOption -> {
                val mode = item.mode
                val state = peekState()
                // Acts only while the import confirmation is on top. The folder name is the file
                // name without its last extension, or the full name if that leaves nothing; for
                // example, "export.html" gives "export" and ".html" stays ".html".
                if (state is ImportState && !importing) {
                    importing = true
                    scope.launch {
                        try {
                            repository.importBookmarks(state.items, mode, state.owner.name.substringBeforeLast('.').ifBlank { state.owner.name })
                        } finally {
                            importing = false
                        }
                        // Returns to the file menu and refocuses the file row. If the import
                        // throws, the exception passes the finally block and goBack is not
                        // reached.
                        goBack()
                    }
                }
            }
        }
    }

    /**
     * Resolves the row to its Bookmark. Pseudo-folders and special rows are ignored.
     */
    fun onItemAction(item: BookmarkItem, action: ItemAction) {
        val bookmark = when (item) {
            is BookmarkEntry -> item.tab
            is FolderItem2 -> item.bookmark ?: return
            else -> return
        }
        when (action) {
            ItemAction.OPEN_IN_NEW_TAB -> {
                val url = bookmark.url
                if (url != null) {
                    ui.openInNewTab(url)
                }
            }

            ItemAction.EDIT, ItemAction.RENAME -> {
                pushBookmarkState(bookmark)
            }

            ItemAction.MOVE_TO_FOLDER -> {
                // The row's position (0 if not found) is stored so the listing scroll is restored
                // after the picker closes.
                val pos = items.indexOf(item).let { if (it < 0) 0 else it }
                // A null edit state means the move happens as soon as a folder is chosen.
                navStack.add(ParamBinding(bookmark, null, pos))
                refresh(0, null)
            }

            ItemAction.MOVE_UP -> moveBookmark(bookmark, -1)
            ItemAction.MOVE_DOWN -> moveBookmark(bookmark, 1)
            ItemAction.DELETE -> {
                // Launched without replacing currentJob; deleteBookmark itself cancels the job and
                // starts the redraw.
                scope.launch { deleteBookmark(bookmark) }
            }
        }
    }

    /**
     * Moves the bookmark one place among its siblings in the given direction. It then redraws
     * whatever state is on top after the reorder finishes, with focus on the moved bookmark so the
     * selection follows it.
     */
    fun moveBookmark(bookmark: Bookmark, direction: Int) {
        currentJob?.cancel(null)
        currentJob = scope.launch {
            repository.reorder(bookmark, direction)
            ui.onBookmarksChanged()
            val state = peekState()
            if (state != null) {
                showState(state, PathUtils.keyOf(bookmark), 0)
            }
        }
    }

    fun addNewItem() {
        val state = peekState() as? FolderState ?: return
        // No new items can be created inside the home page pseudo-folder (-1).
        if (state.folderId != -1L) {
            pushBookmarkState(Bookmark(), state.folderId)
        }
    }

    /**
     * Relies on currentBookmark from the last folder render. If the current page is already
     * bookmarked, its edit form opens. Otherwise the page is saved straight into this folder and
     * the listing is redrawn with focus on the new row.
     */
    fun onAddCurrentPage() {
        val state = peekState() as? FolderState ?: return
        val current = currentBookmark
        if (current != null) {
            pushBookmarkState(current)
            return
        }
        val draft = ui.currentPageDraft() ?: return
        currentJob?.cancel(null)
        currentJob = scope.launch {
            val bookmark = addBookmark(draft, state.folderId)
            showState(state, PathUtils.keyOf(bookmark), 0)
        }
    }

    /**
     * An empty draft title falls back to the URL.
     */
    suspend fun addBookmark(draft: NewBookmarkDraft, parentId: Long): Bookmark {
        val bookmark = Bookmark()
        bookmark.title = draft.title.ifEmpty { draft.url }
        bookmark.url = draft.url
        repository.saveBookmark(bookmark, parentId, false)
        ui.onBookmarksChanged()
        ui.showMessage(R.drawable.ic_favorites, context.getString(R.string.bookmark_added))
        return bookmark
    }

    /**
     * If deletion starts from an edit form, that form is popped first, so the redraw shows the
     * listing underneath.
     */
    suspend fun deleteBookmark(bookmark: Bookmark) {
        val removedEditState = peekState()
        if (removedEditState is EditState) {
            navStack.remove(removedEditState)
        }
        // Computed before the delete while the row still exists, then used as the scroll position
        // so the list stays near the removed row; 0 if the row is not found.
        val removedIndex = items.indexOfFirst { it.key == PathUtils.keyOf(bookmark) }.let { if (it < 0) 0 else it }
        repository.deleteRecursive(bookmark)
        ui.onBookmarksChanged()
        currentJob?.cancel(null)
        val state = peekState()
        // With no state left there is nothing to render, so the bookmarks UI is closed.
        if (state == null) {
            ui.close()
            return
        }
        currentJob = scope.launch { showState(state, null, removedIndex) }
    }

    /**
     * Uses the same rules as searchItems: 0 is the root, -1 is the home page, and an unknown or
     * untitled folder falls back to the root title.
     */
    suspend fun getTitleById(parentId: Long): String {
        if (parentId == 0L) return getRootTitle()
        if (parentId == -1L) return context.getString(R.string.home_page)
        val parent = repository.dataSource.getById(parentId)
        return parent?.title ?: getRootTitle()
    }

    private fun getRootTitle(): String = context.getString(R.string.bookmarks)

    /**
     * Parses on the IO dispatcher and then stops if the stack was emptied in the meantime.
     */
    suspend fun importFile(file: BookmarkFile, forceKey: String) {
        val root = withContext(Dispatchers.IO) { fileSource.readBookmarks(file) }
        if (navStack.isEmpty()) return
        if (root == null) {
            ui.showMessage(R.drawable.ic_file, context.getString(R.string.bookmarks_file_not_read))
            return
        }
        // Only non-folder nodes are counted, so a file that holds only empty folders is rejected.
        val bookmarkCount = countBookmarks(root)
        if (bookmarkCount == 0) {
            ui.showMessage(R.drawable.ic_file, context.getString(R.string.no_bookmarks_in_file))
            return
        }
        val state = ImportState(file, root, forceKey)
        navStack.add(state)
        showState(state, null, 0)
    }

    /**
     * Applies a picker choice; the picker state is popped first.
     */
    fun updateFolder(title: String, folderId: Long) {
        val state = peekState() as? ParamBinding ?: return
        navStack.remove(state)
        val editState = state.editState
        // When the picker came from an edit form, only the form's pending parent changes and the
        // form is redrawn with focus on its folder field. Nothing is stored until saveEdit.
        if (editState != null) {
            // Folder chosen while editing: only the pending parent changes
            editState.parentId = folderId
            refresh(0, "folder")
            return
        }
        currentJob?.cancel(null)
        // Otherwise the move is stored now, and the listing below is redrawn at the scroll
        // position saved when the picker opened.
        currentJob = scope.launch {
            repository.moveBookmark(state.bookmark, folderId)
            ui.onBookmarksChanged()
            val current = peekState()
            if (current != null) {
                showState(current, null, state.scrollPosition)
            }
        }
    }

    /**
     * Does nothing on an empty stack.
     */
    fun refresh(scrollPosition: Int, forcedFocusKey: String?) {
        val state = peekState() ?: return
        currentJob?.cancel(null)
        currentJob = scope.launch { showState(state, forcedFocusKey, scrollPosition) }
    }

    fun peekState(): FolderItem? = navStack.lastOrNull()

    /** showState for a caller that is one of the app's own frames (MoveToFolderAction). */
    fun showState(state: FolderItem, forcedFocusKey: String?, scrollPosition: Int, frame: SuspendContinuation): Any? =
        callFromFrame(frame) { showState(state, forcedFocusKey, scrollPosition) }

    /**
     * Checks input at once and returns the invalid field. It returns null both on success and when
     * no edit form is on top. Folders need a non-blank name. Bookmarks need a URL, and an empty
     * title takes the URL; for example, title "  " with url " a.com " stores "a.com" for both.
     */
    fun saveEdit(title: String, url: String): InvalidField? {
        val state = peekState() as? EditState ?: return null
        val bookmark = state.bookmark
        val trimmedTitle = title.trim()
        if (bookmark.isFolder) {
            if (trimmedTitle.isEmpty()) {
                return InvalidField.NAME
            }
            bookmark.title = trimmedTitle
        } else {
            val trimmedUrl = url.trim()
            if (trimmedUrl.isEmpty()) {
                return InvalidField.URL
            }
            bookmark.url = trimmedUrl
            bookmark.title = trimmedTitle.ifEmpty { trimmedUrl }
        }
        currentJob?.cancel(null)
        // The form is popped only after the update completes. onSaved then runs, and the state
        // underneath is redrawn with focus on the saved bookmark.
        currentJob = scope.launch {
            repository.update(bookmark, state.parentId)
            ui.onBookmarksChanged()
            navStack.remove(state)
            state.onSaved?.invoke(bookmark)
            val current = peekState()
            if (current != null) {
                showState(current, PathUtils.keyOf(bookmark), 0)
            }
        }
        return null
    }

    /**
     * Redraws only when the text actually changed, so repeated identical input does not rerun the
     * search.
     */
    fun updateSearch(query: String) {
        val state = peekState() as? SearchState ?: return
        if (state.query != query) {
            state.query = query
            refresh(0, "search")
        }
    }

    /**
     * Each branch assigns items before calling showPage, so later position lookups match the
     * visible list.
     */
    private suspend fun showState(state: FolderItem, forcedFocusKey: String?, scrollPosition: Int) {
        when (state) {
            is FolderState -> {
                val parentId = state.folderId
                items = loadFolderItems(parentId)
                ui.showPage(
                    GlobalHolder(
                        state.title,
                        navStack.size > 1,
                        state.folderId,
                        items,
                        buildAddPageHeader(state),
                    ),
                    PageFunc(forcedFocusKey, scrollPosition),
                )
            }

            is MenuState -> {
                // The file list comes from ensureStoragePermission. Each row's details are joined
                // with a middle dot, for example "date · size". A lastModified of 0 or a negative
                // size is left out.
                val files = fileSource.ensureStoragePermission()
                val fileItems: List<BookmarkItem> = files.map { file ->
                    val details = ArrayList<String>()
                    if (file.lastModified > 0L) {
                        details.add(DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(file.lastModified)))
                    }
                    if (file.size >= 0L) {
                        details.add(Formatter.formatShortFileSize(context, file.size))
                    }
                    FileItemMarker(file, details.joinToString(" \u00b7 "))
                }
                // The entry that opens the system file picker always comes last.
                items = fileItems + SpecialItem.FILES
                val message = context.getString(
                    if (files.isEmpty()) R.string.no_bookmark_files_in_downloads else R.string.bookmark_files_in_downloads,
                )
                ui.showPage(
                    ImportHeader(
                        context.getString(R.string.import_bookmarks),
                        message,
                        items,
                    ),
                    PageFunc(forcedFocusKey, scrollPosition),
                )
            }

            is SearchState -> {
                items = searchItems(state.query)
                val query = state.query
                // A blank query shows no message; otherwise the count uses a plural string.
                val message = if (query.isBlank()) {
                    null
                } else if (items.isEmpty()) {
                    context.getString(R.string.no_bookmarks_found)
                } else {
                    context.resources.getQuantityString(R.plurals.bookmarks_found, items.size, items.size)
                }
                ui.showPage(
                    SearchHeader(
                        context.getString(R.string.search_bookmarks),
                        query,
                        message,
                        items,
                    ),
                    PageFunc(forcedFocusKey, scrollPosition),
                )
            }

            is EditState -> {
                // A folder with id 0 has not been stored yet, so it gets the new-folder title.
                // Focus defaults to the name field and scroll is always 0.
                val bookmark = state.bookmark
                val title = context.getString(
                    if (bookmark.isFolder) {
                        if (bookmark.id == 0L) R.string.new_folder else R.string.rename_folder
                    } else {
                        R.string.edit_bookmark
                    },
                )
                ui.showPage(
                    EditHeader(
                        title,
                        bookmark.isFolder,
                        bookmark.title ?: "",
                        bookmark.url ?: "",
                        getTitleById(state.parentId),
                        bookmark.id != 0L,
                    ),
                    PageFunc(forcedFocusKey ?: "name", 0),
                )
            }

            is ImportState -> {
                val newFolderTitle = context.getString(R.string.import_into_new_folder)
                val file = state.owner
                // Uses the same base-name rule as the import action, so the caption names the
                // folder that will be created.
                var baseName = file.name
                val dot = baseName.lastIndexOf('.')
                if (dot != -1) {
                    baseName = baseName.substring(0, dot)
                }
                val folderName = if (baseName.isBlank()) file.name else baseName
                items = listOf(
                    ImportOption(
                        ImportMode.CREATE_NEW_FOLDER,
                        newFolderTitle,
                        context.getString(R.string.import_into_new_folder_caption, folderName),
                    ),
                    ImportOption(
                        ImportMode.IMPORT_TO_ROOT,
                        context.getString(R.string.import_merge),
                        context.getString(R.string.import_merge_caption),
                    ),
                )
                val title = context.getString(R.string.import_file, file.name)
                val entries = state.items
                val resources = context.resources
                // For example, [folder{bm, folder{bm}}, bm] gives 3 bookmarks and 2 folders.
                val bookmarkCount = countBookmarks(entries)
                val folderCount = countFolders(entries)
                var summary = resources.getQuantityString(R.plurals.bookmark_count, bookmarkCount, bookmarkCount)
                // The folder count is added only when folders exist. Only top-level nodes are
                // checked for the root-folder flag that changes the wording.
                if (folderCount != 0) {
                    val folders = resources.getQuantityString(R.plurals.folder_count, folderCount, folderCount)
                    val hasHomePage = entries.any { it is ImportFolderNode && it.isRootFolder }
                    summary = context.getString(
                        if (hasHomePage) R.string.import_summary_with_home_page else R.string.import_summary,
                        summary,
                        folders,
                    )
                }
                ui.showPage(
                    ImportConfirmPage(title, summary, items),
                    PageFunc(forcedFocusKey, scrollPosition),
                )
            }

            is ParamBinding -> {
                val bookmark = state.bookmark
                val editState = state.editState
                // The highlighted folder is the form's pending parent when opened from an edit
                // form, otherwise the bookmark's current parent. The default focus key is "t" plus
                // that id, for example "t0" for the root.
                val folderId = if (editState != null) editState.parentId else repository.getParentId(bookmark)
                items = buildFolderChoices(bookmark, folderId)
                ui.showPage(
                    MoveToFolderPage(
                        context.getString(R.string.move_item_to, bookmark.title ?: bookmark.url ?: ""),
                        items,
                    ),
                    PageFunc(forcedFocusKey ?: "t$folderId", scrollPosition),
                )
            }
        }
    }

    /**
     * The home page pseudo-folder is listed only at the root and only when it has children. Stored
     * children follow in repository order, and each folder shows its child count.
     */
    private suspend fun loadFolderItems(folderId: Long): List<BookmarkItem> {
        val items = ArrayList<BookmarkItem>()
        // The home page pseudo-folder (-1) is listed only at the root
        if (folderId == 0L) {
            val homeCount = repository.countChildren(-1L)
            if (homeCount > 0) {
                items.add(FolderItem2(-1L, context.getString(R.string.home_page), homeCount, null))
            }
        }
        for (bookmark in repository.fetchChildren(folderId)) {
            if (bookmark.isFolder) {
                items.add(FolderItem2(bookmark.id, bookmark.title ?: "", repository.countChildren(bookmark.id), bookmark))
            } else {
                items.add(BookmarkEntry(bookmark, null))
            }
        }
        return items
    }

    /**
     * Groups folders by parent, treating a null parent as the root 0. Order: the root at level 0,
     * the home page at level 1 for non-folders only, the folder tree from level 1, then the
     * add-folder entry. The current target is marked.
     */
    private suspend fun buildFolderChoices(bookmark: Bookmark, targetFolderId: Long): List<BookmarkItem> {
        val foldersByParent = LinkedHashMap<Long, MutableList<Bookmark>>()
        for (folder in repository.dataSource.getFolders()) {
            foldersByParent.getOrPut(folder.parent ?: 0L) { ArrayList() }.add(folder)
        }
        val result = ArrayList<BookmarkItem>()
        result.add(FolderOption(0L, getRootTitle(), 0, targetFolderId == 0L))
        if (!bookmark.isFolder) {
            result.add(FolderOption(-1L, context.getString(R.string.home_page), 1, targetFolderId == -1L))
        }
        addFolderTree(foldersByParent, bookmark, result, targetFolderId, 0L, 1)
        result.add(SpecialItem.ADD)
        return result
    }

    /**
     * Returns null when there is no current page. It also sets currentBookmark as a side effect.
     * The host is shown, or the full URL when the host is missing or empty.
     */
    private suspend fun buildAddPageHeader(state: FolderState): AddPageHeader? {
        val draft = ui.currentPageDraft() ?: return null
        val existing = repository.dataSource.findByUrl(draft.url)
        currentBookmark = existing
        if (existing != null) {
            val host = Uri.parse(draft.url).host
            return AddPageHeader(context.getString(R.string.edit_bookmark_of_this_page), context.getString(R.string.bookmarked_host, host?.takeIf { it.isNotEmpty() } ?: draft.url), true)
        }
        val title = if (state.folderId == 0L) {
            context.getString(R.string.add_this_page)
        } else {
            context.getString(R.string.add_this_page_to, state.title)
        }
        val pageTitle = draft.title.ifEmpty { draft.url }
        val url = draft.url
        val host = Uri.parse(url).host
        return AddPageHeader(title, context.getString(R.string.page_title_and_host, pageTitle, host?.takeIf { it.isNotEmpty() } ?: url), false)
    }

    /**
     * The default parent is read from the repository when the call is made.
     */
    private fun pushBookmarkState(
        bookmark: Bookmark,
        parentId: Long = repository.getParentId(bookmark),
        onSaved: (suspend (Bookmark) -> Unit)? = null,
    ) {
        navStack.add(EditState(bookmark, parentId, onSaved))
        refresh(0, null)
    }

    companion object {
        /**
         * Counts non-folder nodes recursively; an empty folder adds 0.
         */
        fun countBookmarks(entries: List<ImportNode>): Int {
            var count = 0
            for (entry in entries) {
                count += if (entry is ImportFolderNode) countBookmarks(entry.children) else 1
            }
            return count
        }

        /**
         * Each folder adds 1 plus the folders nested inside it.
         */
        fun countFolders(entries: List<ImportNode>): Int {
            var count = 0
            for (entry in entries) {
                count += if (entry is ImportFolderNode) countFolders(entry.children) + 1 else 0
            }
            return count
        }

        /**
         * Depth-first, with siblings sorted by title (null titles first). Skipping the moved
         * folder also skips its whole subtree, so a folder can never be placed inside its own
         * descendants.
         */
        fun addFolderTree(
            foldersByParent: LinkedHashMap<Long, MutableList<Bookmark>>,
            bookmark: Bookmark,
            result: ArrayList<BookmarkItem>,
            initialFolderId: Long,
            folderId: Long,
            level: Int,
        ) {
            val children = foldersByParent[folderId] ?: return
            for (folder in children.sortedBy { it.title }) {
                // A folder cannot be moved into itself
                if (folder.id == bookmark.id) continue
                result.add(FolderOption(folder.id, folder.title ?: "", level, initialFolderId == folder.id))
                addFolderTree(foldersByParent, bookmark, result, initialFolderId, folder.id, level + 1)
            }
        }

        /**
         * Bookmarks match bookmarks, and real folders match real folders. A pseudo-folder with a
         * null bookmark matches nothing.
         */
        fun isSameKindOfItem(first: BookmarkItem, second: BookmarkItem): Boolean {
            if (first is BookmarkEntry) {
                return second is BookmarkEntry
            }
            return first is FolderItem2 && first.bookmark != null && second is FolderItem2 && second.bookmark != null
        }
    }
}

/*
 * Keeps a tree of bookmarks and folders behind a BookmarkDataSource, and handles search, save,
 * move, reorder, delete, listing, FileNode tree building and import. Two sentinel ids, ROOT_ID and
 * FILTER_ALL, are mapped by fetchChildren and setParentAndOrder. Home page items carry the
 * homePageBookmark flag and are stored with parent FILTER_ALL. Writes run through
 * setParentAndOrder, which sets parent and order, then insertOrUpdate. Most methods suspend and
 * call the data source directly.
 */
package unnamed

class BookmarkService(val dataSource: BookmarkDataSource) {

    /**
     * A blank query returns empty. Otherwise title or url must contain the query, ignoring case,
     * and null fields never match. With query "ne", "News" sorts before "ABC Network" because its
     * false startsWith-key orders first.
     */
    suspend fun search(query: String): List<Bookmark> {
        val trimmed = query.trim()
        if (trimmed.isEmpty()) return emptyList()

        val all = dataSource.getBookmarks()
        val matched = all.filter { bookmark ->
            bookmark.title?.contains(trimmed, ignoreCase = true) == true ||
                    bookmark.url?.contains(trimmed, ignoreCase = true) == true
        }
        // Titles starting with the query first, then alphabetically by title
        return matched.sortedWith(
            compareBy<Bookmark> { it.title?.startsWith(trimmed, ignoreCase = true) != true }
                .thenBy(String.CASE_INSENSITIVE_ORDER) { it.title.orEmpty() }
        )
    }

    /**
     * The require throws IllegalArgumentException for a folder aimed at the home page. With
     * forceUnique outside the home page, the order set by setParentAndOrder is replaced by max
     * plus one: a max of 4 gives 5, and an empty folder gives -1 + 1 = 0.
     */
    suspend fun saveBookmark(bookmark: Bookmark, parentId: Long, forceUnique: Boolean) {
        require(!bookmark.isFolder || parentId != ROOT_ID)

        setParentAndOrder(bookmark, parentId)

        if (forceUnique && parentId != ROOT_ID) {
            val maxOrder = dataSource.maxOrder(parentId) ?: ROOT_ID.toInt()
            bookmark.order = maxOrder + 1
        }

        insertOrUpdate(bookmark)
    }

    /**
     * FOLDER falls back to the home page for an invalid id. ALL walks the tree from the top level,
     * then appends home page items. Items with a null or blank url are dropped, and only the first
     * item per url is kept, so under ALL a folder copy wins over a home page copy.
     */
    suspend fun getFilteredBookmarks(filter: BookmarkFilter, folderId: Long): List<Bookmark> {
        val result: List<Bookmark> = when (filter) {
            BookmarkFilter.HOMEPAGE -> dataSource.getHomePageBookmarks()

            BookmarkFilter.FOLDER -> {
                val validId = validateFolderId(folderId)
                val children = fetchChildren(validId)
                children.filter { !it.isFolder }
            }

            BookmarkFilter.ALL -> {
                val all = mutableListOf<Bookmark>()
                collectBookmarks(mutableSetOf(), all, FILTER_ALL)
                all + dataSource.getHomePageBookmarks()
            }
        }

        val validUrl = result.filter { !it.url.isNullOrBlank() }
        val seenUrls = mutableSetOf<String?>()
        val unique = validUrl.filter { bookmark ->
            seenUrls.add(bookmark.url)
        }
        return unique
    }

    /**
     * ROOT_ID reads the home page list. Every other id, FILTER_ALL included, goes to getChildren.
     */
    suspend fun fetchChildren(folderId: Long): List<Bookmark> {
        return if (folderId == ROOT_ID) dataSource.getHomePageBookmarks()
        else dataSource.getChildren(folderId)
    }

    /**
     * Works depth-first: it adds a folder's non-folder children, then recurses into its
     * subfolders. The visited set makes each folder id read at most once, even through a parent
     * cycle. The caller supplies both collections.
     */
    suspend fun collectBookmarks(
        visited: MutableSet<Long>,
        into: MutableList<Bookmark>,
        folderId: Long
    ) {
        if (!visited.add(folderId)) return

        val children = fetchChildren(folderId)
        children.filter { !it.isFolder }.forEach { into.add(it) }

        children.filter { it.isFolder }.forEach { child ->
            collectBookmarks(visited, into, child.id)
        }
    }

    /**
     * Uses the same ROOT_ID mapping as fetchChildren.
     */
    suspend fun countChildren(folderId: Long): Int {
        return if (folderId == ROOT_ID) dataSource.getHomePageBookmarks().size
        else dataSource.countBookmarks(folderId)
    }

    /**
     * Works post-order, so a folder's descendants are deleted before the folder itself.
     */
    suspend fun deleteRecursive(bookmark: Bookmark) {
        if (bookmark.isFolder) {
            val children = dataSource.getChildren(bookmark.id)
            for (child in children) {
                deleteRecursive(child)
            }
        }
        dataSource.delete(bookmark)
    }

    /**
     * Sentinels pass through unchecked. An unknown id, or one naming a non-folder, yields ROOT_ID.
     */
    suspend fun validateFolderId(folderId: Long): Long {
        if (folderId == ROOT_ID || folderId == FILTER_ALL) return folderId
        val folder = dataSource.getById(folderId)
        return if (folder?.isFolder == true) folderId else ROOT_ID
    }

    /**
     * If the home page has items, they are wrapped in one folder node named title, ahead of the
     * top-level tree. Otherwise only the top-level tree is returned.
     */
    suspend fun buildTreeWithTitle(title: String): List<FileNode> {
        val children = buildTree(ROOT_ID)
        val fromZero = buildTree(FILTER_ALL)
        return if (children.isEmpty()) fromZero
        else listOf(FileFolderNode(title, children, true)) + fromZero
    }

    /**
     * Recurses once per subfolder. Null titles and urls become empty strings.
     */
    suspend fun buildTree(folderId: Long): List<FileNode> {
        return fetchChildren(folderId).map { item ->
            if (item.isFolder) {
                FileFolderNode(item.title ?: "", buildTree(item.id), false)
            } else {
                BookmarkItem2(item.title ?: "", item.url ?: "")
            }
        }
    }

    /**
     * Works like the FOLDER branch of getFilteredBookmarks but keeps url-less items and duplicate
     * urls.
     */
    suspend fun getBookmarksInFolder(folderId: Long): List<Bookmark> {
        val validId = validateFolderId(folderId)
        val children = fetchChildren(validId)
        return children.filter { !it.isFolder }
    }

    /**
     * Reverses setParentAndOrder: home page items report ROOT_ID, and a null parent counts as the
     * top level.
     */
    fun getParentId(item: Bookmark): Long {
        return if (item.homePageBookmark) ROOT_ID
        else item.parent ?: FILTER_ALL
    }

    /**
     * Indexes existing urls after sorting by parent (null as 0), then order. putIfAbsent keeps the
     * first match, so copies under parents 3 and 7 map to the one under 3. Counts are read from
     * the syncer only after syncing ends.
     */
    suspend fun importBookmarks(
        nodes: List<FileNode>,
        option: ImportOptionKind,
        folderTitle: String
    ): ImportResult {
        var created = 0
        var unchanged = 0
        var duplicateFile = 0

        val existingUrls = HashMap<String, Bookmark>()
        val firstByUrl = dataSource.getBookmarks()
            .sortedWith(compareBy<Bookmark> { it.parent ?: FILTER_ALL }.thenBy { it.order })
        firstByUrl.forEach { bookmark ->
            val url = bookmark.url
            if (url != null) {
                existingUrls.putIfAbsent(url, bookmark)
            }
        }

        val syncer = BookmarkSyncer(this, existingUrls)

        when (option) {
            ImportOptionKind.CREATE_NEW_FOLDER -> {
                val folder = syncer.syncRoot(folderTitle, nodes)
                created = syncer.createdCount
                unchanged = syncer.unchangedCount
                duplicateFile = syncer.duplicateCount
                return ImportResult(
                    created,
                    unchanged,
                    duplicateFile,
                    folder
                )
            }

            ImportOptionKind.IMPORT_TO_ROOT -> syncer.syncChildren(nodes, FILTER_ALL)
        }

        return ImportResult(
            syncer.createdCount,
            syncer.unchangedCount,
            syncer.duplicateCount,
            null
        )
    }

    /**
     * Climbs parent links from targetId and returns false at a sentinel, an unknown id, a null
     * parent or a repeated id. For the chain 9 → 5 → 2 with ancestor 2, it returns true on the
     * second step.
     */
    suspend fun isAncestor(targetId: Long, possibleAncestorId: Long): Boolean {
        var currentId: Long? = targetId
        val visited = mutableSetOf<Long>()
        // Walk id → parent... If we reach possibleAncestorId, we have a cycle
        while (currentId != null && currentId != ROOT_ID && currentId != FILTER_ALL && visited.add(currentId)) {
            val item = dataSource.getById(currentId) ?: return false
            // If the parent equals possibleAncestorId, moving would create a folder cycle
            val parent = item.parent ?: return false
            if (parent == possibleAncestorId) {
                return true
            }
            currentId = parent
        }
        return false
    }

    /** moveBookmark for a caller that is one of the app's own frames (MoveToFolderAction). */
    fun moveBookmark(item: Bookmark, targetFolderId: Long, frame: SuspendContinuation): Any? =
        callFromFrame(frame) { moveBookmark(item, targetFolderId) }

    /**
     * Refused folder moves return false without writing. If the folder is unchanged, the item
     * keeps its order and is only rewritten.
     */
    suspend fun moveBookmark(item: Bookmark, targetFolderId: Long): Boolean {
        // Check circle folder creation
        if (item.isFolder) {
            // Can't move a folder to the home page or into itself
            if (targetFolderId == ROOT_ID || targetFolderId == item.id) {
                return false
            }
            // Can't move to any sub folder under dropped item
            if (isAncestor(targetFolderId, item.id)) {
                return false
            }
        }

        // if parent (old parent) == new parent id then no need to change parent
        if (getParentId(item) != targetFolderId) {
            setParentAndOrder(item, targetFolderId)
        }

        // Update the database with obj order and parent
        insertOrUpdate(item)
        return true
    }

    /**
     * Saves an edited bookmark or folder under parentId: one not stored yet (id 0) is stored there, a stored one is
     * moved when its folder changed.
     */
    suspend fun update(item: Bookmark, parentId: Long) {
        if (item.id == 0L) {
            saveBookmark(item, parentId, false)
        } else {
            // The Boolean result is dropped here, so a refused move leaves the item unsaved.
            moveBookmark(item, parentId)
        }
    }

    /**
     * Only siblings of the same kind move, folders among folders. They are renumbered from 0, and
     * only rows whose order changed are written. With A,B,C at orders 5,6,7, moving C by -1 gives
     * A,C,B at 0,1,2, and all three are written. A missing item or an out-of-range target returns
     * false.
     */
    suspend fun reorder(item: Bookmark, delta: Int): Boolean {
        val parentId = getParentId(item)
        val siblings = fetchChildren(parentId)
            .filter { it.isFolder == item.isFolder }
            .toMutableList()

        val currentIndex = siblings.indexOfFirst { it.id == item.id }
        val newIndex = currentIndex + delta

        if (currentIndex == -1 || newIndex < 0 || newIndex >= siblings.size) return false

        val moved = siblings.removeAt(currentIndex)
        siblings.add(newIndex, moved)
        val changed = mutableListOf<Bookmark>()
        siblings.forEachIndexed { index, sibling ->
            val prev = sibling.order
            sibling.order = index
            if (prev != index) changed.add(sibling)
        }

        dataSource.update(changed)
        // Siblings are matched by id and may be other instances, so the caller's object gets its
        // order set here.
        item.order = newIndex
        return true
    }

    /**
     * Home page items go to the end at max plus one. Folder items go before the first child at min
     * minus one, so orders can turn negative: a min of 0 gives -1, and an empty folder gives 1 - 1
     * = 0.
     */
    suspend fun setParentAndOrder(bookmark: Bookmark, parentId: Long) {
        if (parentId == ROOT_ID) {
            bookmark.homePageBookmark = true
            bookmark.parent = FILTER_ALL
            bookmark.order = nextHomePageOrder()
        } else {
            bookmark.homePageBookmark = false
            bookmark.parent = parentId
            val minOrder = dataSource.minOrder(parentId) ?: 1
            bookmark.order = minOrder - 1
        }
    }

    suspend fun nextHomePageOrder(): Int {
        val maxOrder = dataSource.maxHomePageOrder() ?: ROOT_ID.toInt()
        return maxOrder + 1
    }

    /**
     * The new id is written back, so a later call on the same object updates instead of inserting
     * again.
     */
    suspend fun insertOrUpdate(bookmark: Bookmark) {
        // An id of 0 means the bookmark has not been stored yet
        if (bookmark.id != 0L) {
            dataSource.update(bookmark)
        } else {
            bookmark.id = dataSource.insert(bookmark)
        }
    }

    /**
     * currentDirectoryId repeats getParentId's rule so it can be called without an instance, and
     * the two must change together.
     */
    companion object {
        // -1 stands for the home page, 0 for the top level
        private const val ROOT_ID = -1L
        private const val FILTER_ALL = 0L

        /** The folder item is in, as getParentId tells (MoveToFolderAction). */
        @JvmStatic
        fun currentDirectoryId(item: Bookmark): Long =
            if (item.homePageBookmark) ROOT_ID else item.parent ?: FILTER_ALL
    }
}

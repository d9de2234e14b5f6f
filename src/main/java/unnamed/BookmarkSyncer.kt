/*
 * Imports a tree of file nodes into the bookmark store, counting created, duplicate and moved
 * bookmarks. syncRoot first gathers the new bookmark items with collectNew, then creates a root
 * folder and uses syncRecursive to save only the branches that hold new items. syncChildren
 * instead merges into existing folders and bookmarks. The counters and seenUrls are kept across
 * calls, so any URL handled once counts as a duplicate afterwards.
 */
package unnamed

import java.util.Collections
import java.util.IdentityHashMap

class BookmarkSyncer(
    val store: BookmarkService,
    val existingBookmarks: HashMap<String, Bookmark>,
) {
    /**
     * Incremented for each bookmark saved new.
     */
    var createdCount = 0
    /**
     * Incremented when an existing bookmark is retitled or moved to another parent.
     */
    var unchangedCount = 0
    var duplicateCount = 0
    /**
     * Filled by both collectNew and syncChildren; add returns false for a URL already met on this
     * instance.
     */
    val seenUrls = HashSet<String>()

    suspend fun syncRoot(
        name: String,
        nodes: List<FileNode>,
    ): Bookmark? {
        // Identity-based, so two equal-valued nodes stay distinct and only these exact instances
        // count as new.
        val newItems = Collections.newSetFromMap(IdentityHashMap<FileNode, Boolean>())
        collectNew(newItems, nodes)
        // Nothing new means no empty root folder is created.
        if (newItems.isEmpty()) return null

        val root = FileFolderNode(name, emptyList(), isRootFolder = false).toBookmark()
        store.saveBookmark(root, 0, false)
        syncRecursive(store, newItems, nodes, root.id)
        return root
    }

    suspend fun syncRecursive(
        service: BookmarkService,
        newItems: Set<FileNode>,
        nodes: List<FileNode>,
        parentId: Long,
    ) {
        val batch = ArrayList<Bookmark>()
        for (node in nodes) {
            // Skips duplicate items and folders with no new item beneath them.
            if (!hasNewBookmark(newItems, node)) continue
            val bookmark = node.toBookmark()
            service.saveBookmark(bookmark, parentId, false)
            batch += bookmark

            // Children are saved under bookmark.id of the folder just saved.
            when (node) {
                is FileFolderNode -> syncRecursive(service, newItems, node.children, bookmark.id)
                is BookmarkItem2 -> createdCount++
            }
        }
        updateOrders(batch)
    }

    fun collectNew(
        output: MutableSet<FileNode>,
        nodes: List<FileNode>,
    ) {
        for (node in nodes) {
            when (node) {
                is FileFolderNode -> collectNew(output, node.children)
                is BookmarkItem2 -> {
                    // seenUrls.add runs first, so a URL already in existingBookmarks is still
                    // recorded as seen.
                    if (!seenUrls.add(node.url) || existingBookmarks.containsKey(node.url)) {
                        duplicateCount++
                    } else {
                        output += node
                    }
                }
            }
        }
    }

    /**
     * A folder is new only if some descendant item is in newItems; an empty folder yields false.
     */
    fun hasNewBookmark(
        newItems: Set<FileNode>,
        node: FileNode,
    ): Boolean =
        when (node) {
            is FileFolderNode -> node.children.any { hasNewBookmark(newItems, it) }
            else -> node in newItems
        }

    fun FileNode.toBookmark(): Bookmark =
        Bookmark().apply {
            this.title = this@toBookmark.title
            // Null for folders.
            this.url = (this@toBookmark as? BookmarkItem2)?.url
        }

    /**
     * Gives the batch its own order values sorted ascending, in batch order: orders 5, 2, 9 become
     * 2, 5, 9. Fewer than two items need no reordering.
     */
    suspend fun updateOrders(items: ArrayList<Bookmark>) {
        if (items.size < 2) return

        val orders = ArrayList<Int>(items.size)
        for (item in items) {
            orders += item.order
        }
        orders.sort()

        for ((index, item) in items.withIndex()) {
            item.order = orders[index]
        }
        store.dataSource.update(items)
    }

    suspend fun syncChildren(
        nodes: List<FileNode>,
        parentId: Long,
    ) {
        val batch = ArrayList<Bookmark>()
        val queued = ArrayList<FileNode>()

        // A parent id of -1 marks the contents of a root folder: its folders are queued
        // and synced again under parent 0 once the level is done.
        for (node in nodes) {
            when (node) {
                is FileFolderNode -> {
                    // A root folder at the top level is flattened: its contents are handled with
                    // the -1 marker.
                    if (node.isRootFolder && parentId == 0L) {
                        syncChildren(node.children, -1L)
                        continue
                    }
                    if (parentId == -1L) {
                        queued += node
                        continue
                    }

                    val title = node.title.trim()
                    // Reuses a folder whose trimmed title matches ignoring case ("Work " matches
                    // "work"); a reused folder is not added to batch.
                    val existingFolder =
                        store.fetchChildren(parentId)
                            .firstOrNull { it.isFolder && it.title.orEmpty().trim().equals(title, ignoreCase = true) }

                    val folder =
                        existingFolder ?: run {
                            val newFolder = node.toBookmark()
                            store.saveBookmark(newFolder, parentId, false)
                            batch += newFolder
                            newFolder
                        }

                    syncChildren(node.children, folder.id)
                }

                is BookmarkItem2 -> {
                    // Read before the seenUrls check.
                    val existingBookmark = existingBookmarks[node.url]
                    if (!seenUrls.add(node.url)) {
                        duplicateCount++
                        continue
                    }

                    if (existingBookmark == null) {
                        val created = node.toBookmark()
                        store.saveBookmark(created, parentId, false)
                        // Recorded so later occurrences of this URL find it.
                        existingBookmarks[node.url] = created
                        batch += created
                        createdCount++
                        continue
                    }

                    // Same title under the same parent counts as a duplicate; otherwise the title
                    // is overwritten and the bookmark moved.
                    if (existingBookmark.title == node.title && store.getParentId(existingBookmark) == parentId) {
                        duplicateCount++
                    } else {
                        existingBookmark.title = node.title
                        store.moveBookmark(existingBookmark, parentId)
                        unchangedCount++
                    }
                }
            }
        }

        // Orders for this level are fixed before deferred folders are synced under parent 0.
        updateOrders(batch)
        if (queued.isNotEmpty()) {
            syncChildren(queued, 0L)
        }
    }
}

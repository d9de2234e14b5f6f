package unnamed

/**
 * Storage of the bookmarks (the favorites table) as BookmarkService uses it. Home page bookmarks are kept apart by
 * their homePageBookmark flag; parent 0 (or null) is the top level.
 */
interface BookmarkDataSource {
    /** Every stored bookmark and folder. */
    suspend fun getBookmarks(): List<Bookmark>

    /** The home page bookmarks in their order. */
    suspend fun getHomePageBookmarks(): List<Bookmark>

    /** The entries (not on the home page) directly in folder parentId, folders first, then by order. */
    suspend fun getChildren(parentId: Long): List<Bookmark>

    /** Every folder. */
    suspend fun getFolders(): List<Bookmark>

    /** Number of entries directly in folder parentId. */
    suspend fun countBookmarks(parentId: Long): Int

    suspend fun getById(id: Long): Bookmark?

    /** The first bookmark with this url, or null. */
    suspend fun findByUrl(url: String): Bookmark?

    /** Lowest order in folder parentId, null when it is empty. */
    suspend fun minOrder(parentId: Long): Int?

    /** Highest order in folder parentId, null when it is empty. */
    suspend fun maxOrder(parentId: Long): Int?

    /** Highest order among the home page bookmarks, null when there are none. */
    suspend fun maxHomePageOrder(): Int?

    /** Stores bookmark as a new row and returns its id. */
    suspend fun insert(bookmark: Bookmark): Long

    suspend fun update(bookmark: Bookmark)

    suspend fun update(bookmarks: List<Bookmark>)

    suspend fun delete(bookmark: Bookmark)
}

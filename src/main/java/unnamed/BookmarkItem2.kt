package unnamed

/** A bookmark of a bookmarks file: its title and url. */
class BookmarkItem2(title: String, @JvmField val url: String) : FileNode(title)

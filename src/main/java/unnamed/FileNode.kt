package unnamed

/** A node of a bookmarks file (import/export): a folder with its children or a single bookmark. */
sealed class FileNode(@JvmField val title: String)

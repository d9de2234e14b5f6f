package unnamed

/**
 * A folder of a bookmarks file. isRootFolder marks the folder that holds the home page bookmarks; on import its
 * contents go back to the home page instead of becoming a folder.
 */
class FileFolderNode(
    title: String,
    @JvmField val children: List<FileNode>,
    @JvmField val isRootFolder: Boolean,
) : FileNode(title)

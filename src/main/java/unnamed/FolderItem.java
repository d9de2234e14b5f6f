package unnamed;

/** One entry of the bookmarks navigation stack: a page the bookmarks manager can show. */
public abstract class FolderItem {
}

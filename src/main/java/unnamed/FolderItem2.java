package unnamed;

/**
 * A folder row of the bookmarks list with the number of entries in it. bookmark is the stored folder; it is null
 * for the home page pseudo-folder (folderId -1).
 */
public final class FolderItem2 extends BookmarkItem {
    public final long folderId;
    public final String title;
    public final int count;
    public final Bookmark bookmark;

    public FolderItem2(long folderId, String title, int count, Bookmark bookmark) {
        super(PathUtils.itemKey("f", folderId));
        title.getClass();
        this.folderId = folderId;
        this.title = title;
        this.count = count;
        this.bookmark = bookmark;
    }
}

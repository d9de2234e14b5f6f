package unnamed;

/**
 * A destination row of the move-to-folder page: a folder indented by its depth (level), selected when it is the
 * folder the item is in (or will be saved into).
 */
public final class FolderOption extends BookmarkItem {
    public final long folderId;
    public final String title;
    public final int level;
    public final boolean selected;

    public FolderOption(long folderId, String title, int level, boolean selected) {
        super(PathUtils.itemKey("t", folderId));
        title.getClass();
        this.folderId = folderId;
        this.title = title;
        this.level = level;
        this.selected = selected;
    }
}

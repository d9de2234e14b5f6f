package unnamed;

/**
 * Navigation state for the add/edit form of a bookmark or folder. parentId is the folder it will be
 * saved into; a move-to-folder page opened from the form changes it before the save.
 */
public final class EditState extends FolderItem implements Descriptor {
    public final Bookmark bookmark;
    public long parentId;

    public EditState(Bookmark bookmark, long parentId) {
        bookmark.getClass();
        this.bookmark = bookmark;
        this.parentId = parentId;
    }
}

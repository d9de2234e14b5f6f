package unnamed;

/** Navigation state for the list of one folder; folderId 0 is the root and -1 the home page folder. */
public final class FolderState extends FolderItem implements ViewState {
    public final String title;
    public final long folderId;

    public FolderState(String title, long folderId) {
        title.getClass();
        this.title = title;
        this.folderId = folderId;
    }
}

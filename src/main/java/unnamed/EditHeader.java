package unnamed;

/**
 * The add/edit form of a bookmark or folder: its name and url (a folder has no url field), the title of the folder
 * it goes into, and whether it is stored already and so can be deleted.
 */
public final class EditHeader implements ViewState {
    public final String title;
    public final boolean isFolder;
    public final String name;
    public final String url;
    public final String folderTitle;
    public final boolean canDelete;

    public EditHeader(String title, boolean isFolder, String name, String url, String folderTitle, boolean canDelete) {
        title.getClass();
        name.getClass();
        url.getClass();
        folderTitle.getClass();
        this.title = title;
        this.isFolder = isFolder;
        this.name = name;
        this.url = url;
        this.folderTitle = folderTitle;
        this.canDelete = canDelete;
    }
}

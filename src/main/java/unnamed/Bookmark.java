package unnamed;

/**
 * A stored bookmark or bookmark folder: a row of the favorites table (id 0 means not saved yet; parent null is the
 * root folder and -1 the home page folder) that also says whether it is a folder.
 */
public class Bookmark extends Favorite {
    private boolean folder;

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }
}

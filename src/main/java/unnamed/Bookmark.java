package unnamed;

/**
 * A stored bookmark or bookmark folder: a row of the favorites table (id 0 means not saved yet; parent null is the
 * root folder and -1 the home page folder); a folder is a row without url, so a new Bookmark() is a folder until it
 * gets one.
 */
public class Bookmark extends Favorite {
    public boolean isFolder() {
        return getUrl() == null;
    }
}

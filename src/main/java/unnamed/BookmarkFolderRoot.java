package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder being read from a bookmarks file: its title (set when the folder's H3 text ends) and its entries so far
 * (BookmarkItem2 or BookmarkFolderRoot); homePage marks the folder that holds the home page bookmarks.
 */
public final class BookmarkFolderRoot {
    public final boolean homePage;
    public String title = "";
    public final List children = new ArrayList();

    public BookmarkFolderRoot(boolean homePage) {
        this.homePage = homePage;
    }

    /** The entries as file nodes; folders become FileFolderNode with their own entries. */
    public ArrayList toList() {
        ArrayList nodes = new ArrayList(children.size());
        for (Object child : children) {
            if (child instanceof BookmarkFolderRoot) {
                BookmarkFolderRoot folder = (BookmarkFolderRoot) child;
                nodes.add(new FileFolderNode(folder.title, folder.toList(), folder.homePage));
            } else {
                nodes.add(child);
            }
        }
        return nodes;
    }
}

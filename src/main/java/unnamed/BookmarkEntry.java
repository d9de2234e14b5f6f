/*
 * Bookmark list item that pairs a Bookmark with a message, keyed from "b" and the bookmark's id.
 */
package unnamed;

public final class BookmarkEntry extends BookmarkItem {
    public final Bookmark tab;
    public final String message;

    public BookmarkEntry(Bookmark tab, String message) {
        super(PathUtils.itemKey("b", tab.getId()));
        this.tab = tab;
        this.message = message;
    }

}

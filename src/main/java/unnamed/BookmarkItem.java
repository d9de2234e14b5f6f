package unnamed;

/** A row of the bookmarks list; id is its stable key ("b5" for bookmark 5, "f5" for folder 5, ...). */
public abstract class BookmarkItem {
    public final String id;

    public BookmarkItem(String id) {
        id.getClass();
        this.id = id;
    }

    /** The row's key, as BookmarksController reads it. */
    public String getKey() {
        return id;
    }
}

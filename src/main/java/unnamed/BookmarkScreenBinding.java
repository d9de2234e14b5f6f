package unnamed;

/** What a bookmark row was bound to: the bookmark it shows. */
public final class BookmarkScreenBinding {
    public final Object item;

    public BookmarkScreenBinding(Object item) {
        this.item = item;
    }
}

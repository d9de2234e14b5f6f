package unnamed;

/**
 * The "this page" row on top of a folder page: offers to add the shown page, or to edit its bookmark when the page
 * is already bookmarked.
 */
public final class AddPageHeader {
    public final String title;
    public final String caption;
    public final boolean bookmarked;

    public AddPageHeader(String title, String caption, boolean bookmarked) {
        title.getClass();
        caption.getClass();
        this.title = title;
        this.caption = caption;
        this.bookmarked = bookmarked;
    }
}

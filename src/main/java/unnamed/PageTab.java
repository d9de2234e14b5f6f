package unnamed;

/** A page's tab in the TV settings screen's category list; badge is its short note, or null. */
public final class PageTab {
    public final Page page;
    public final String badge;

    public PageTab(Page page, String badge) {
        this.page = page;
        this.badge = badge;
    }
}

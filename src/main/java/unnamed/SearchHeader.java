package unnamed;

import java.util.List;

/** The bookmark search page: the query, a result count line (null for a blank query) and the matches. */
public final class SearchHeader implements ViewState {
    public final String title;
    public final String query;
    public final String message;
    public final List<BookmarkItem> items;

    public SearchHeader(String title, String query, String message, List<BookmarkItem> items) {
        title.getClass();
        query.getClass();
        items.getClass();
        this.title = title;
        this.query = query;
        this.message = message;
        this.items = items;
    }
}

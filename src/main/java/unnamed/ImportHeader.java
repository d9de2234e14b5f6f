package unnamed;

import java.util.List;

/** The import menu page: the bookmark files found in Downloads, a line about them, and the other-files row. */
public final class ImportHeader implements ViewState {
    public final String title;
    public final String message;
    public final List<BookmarkItem> items;

    public ImportHeader(String title, String message, List<BookmarkItem> items) {
        title.getClass();
        message.getClass();
        items.getClass();
        this.title = title;
        this.message = message;
        this.items = items;
    }
}

package unnamed;

import java.util.List;

/** The page confirming an import from one file: what it holds (summary) and the import mode rows. */
public final class ImportConfirmPage implements ViewState {
    public final String title;
    public final String summary;
    public final List<BookmarkItem> items;

    public ImportConfirmPage(String title, String summary, List<BookmarkItem> items) {
        title.getClass();
        summary.getClass();
        items.getClass();
        this.title = title;
        this.summary = summary;
        this.items = items;
    }
}

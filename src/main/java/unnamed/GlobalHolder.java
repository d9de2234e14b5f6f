package unnamed;

import java.util.List;

/**
 * The page of one bookmarks folder: its title, whether back leads to another page, the folder's rows and the
 * optional "this page" header.
 */
public final class GlobalHolder implements ViewState {
    public final String title;
    public final boolean canGoBack;
    public final long folderId;
    public final List<BookmarkItem> items;
    public final AddPageHeader header;

    public GlobalHolder(String title, boolean canGoBack, long folderId, List<BookmarkItem> items, AddPageHeader header) {
        title.getClass();
        items.getClass();
        this.title = title;
        this.canGoBack = canGoBack;
        this.folderId = folderId;
        this.items = items;
        this.header = header;
    }
}

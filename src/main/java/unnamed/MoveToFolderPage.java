package unnamed;

import java.util.List;

/** The move-to-folder page: the folder tree to pick a destination from, ending with the new-folder row. */
public final class MoveToFolderPage implements ViewState {
    public final String title;
    public final List<BookmarkItem> items;

    public MoveToFolderPage(String title, List<BookmarkItem> items) {
        title.getClass();
        items.getClass();
        this.title = title;
        this.items = items;
    }
}

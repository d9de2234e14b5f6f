package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of the TV bookmarks panel (BookmarksPanelView). */
public final class BookmarksPanelBinding {
    public final LinearLayout root;
    public final RecyclerView list;
    /** Same view as list. */
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    public BookmarksPanelBinding(LinearLayout root, RecyclerView list, TextView emptyView) {
        this.root = root;
        this.list = list;
        this.recyclerView = list;
        this.emptyView = emptyView;
    }
}

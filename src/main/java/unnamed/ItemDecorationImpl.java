package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The downloads list's gap above every section header but the first. */
public final class ItemDecorationImpl extends RowDecoration {
    public ItemDecorationImpl(RecyclerView list, DownloadsAdapter adapter) {
        super(list, adapter);
    }
}

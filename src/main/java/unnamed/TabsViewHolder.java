package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The views of the TV tabs list (TabsView): its horizontal list of tabs. */
public final class TabsViewHolder {
    public final RecyclerView recyclerView;

    public TabsViewHolder(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}

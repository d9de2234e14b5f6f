package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Base of the adapters that show a diffed list in a RecyclerView. */
public abstract class ListAdapterBase extends RecyclerView.Adapter {
    /** Called after a new list was committed; does nothing unless overridden. */
    public void onItemsChanged(List oldList, List newList) {
    }
}

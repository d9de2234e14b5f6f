package unnamed;

import java.util.List;

/** Tells a list adapter that its differ committed a new list. */
public final class ListChangeListener {
    public final ListAdapterBase adapter;

    public ListChangeListener(ListAdapterBase adapter) {
        this.adapter = adapter;
    }

    public void onCurrentListChanged(List previousList, List currentList) {
        this.adapter.onItemsChanged(previousList, currentList);
    }
}

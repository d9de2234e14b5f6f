package unnamed;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

/** The computed difference of two lists, to be applied to whoever shows the old list. */
public final class DiffOutcome {
    public final DiffUtil.DiffResult result;

    public DiffOutcome(DiffUtil.DiffResult result) {
        this.result = result;
    }

    /**
     * Sends the item inserts, removals, moves and changes to the receiver held by updateCallback: an
     * adapter or a ListUpdateCallback.
     */
    public void dispatchUpdatesTo(ObjectWrapper updateCallback) {
        Object receiver = updateCallback.value;
        if (receiver instanceof RecyclerView.Adapter) {
            result.dispatchUpdatesTo((RecyclerView.Adapter) receiver);
        } else {
            result.dispatchUpdatesTo((ListUpdateCallback) receiver);
        }
    }
}

package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** Swipe and drag handling of a list's rows by a callback; attachTo hooks it to the list. */
public final class ItemTouchAttacher extends ItemTouchHelper {

    public ItemTouchAttacher(ItemTouchHelper.Callback callback) {
        super(callback);
    }

    public void attachTo(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}

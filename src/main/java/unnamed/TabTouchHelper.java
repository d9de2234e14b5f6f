package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/** The swipe helper of the tab grid; attachTo hooks it to the grid. */
public final class TabTouchHelper extends ItemTouchHelper {

    public TabTouchHelper(TabTouchCallback callback) {
        super(callback);
    }

    public void attachTo(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}

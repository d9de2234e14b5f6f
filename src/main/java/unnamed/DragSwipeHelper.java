package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Swipe handling of a list: the recoveries still animating and the callback that receives a
 * finished swipe. A finished swipe is reported by a SwitchRunnable (kind 9) once the list and
 * every recovery have stopped animating.
 */
public final class DragSwipeHelper {
    public final SwipeCallback callback;
    public RecyclerView recyclerView;
    public final ArrayList recoverAnimations = new ArrayList();

    public DragSwipeHelper(SwipeCallback callback) {
        this.callback = callback;
    }

    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /** Adds a recovery that has started animating. */
    public void addRecovery(SwipeRecovery recovery) {
        recoverAnimations.add(recovery);
    }

    /** Posts the report of the swipe of recovery, to run once all animations have ended. */
    public void postDispatchSwipe(SwipeRecovery recovery) {
        if (recyclerView != null) {
            recyclerView.post(new SwitchRunnable(this, recovery, 0));
        }
    }
}

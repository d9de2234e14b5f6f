package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Observer registered with an AdapterDataObservable. Kind 0 wraps a DataObserver; any other kind wraps a RecyclerView
 * whose pending update queue the observable feeds.
 */
public final class ObserverHolder {
    public final byte kind;
    public final Object target;

    public ObserverHolder(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    /** Called when the first update op is queued: the recycler view applies the queue in its next layout pass. */
    public final void triggerUpdate() {
        ((RecyclerView) this.target).requestLayout();
    }
}

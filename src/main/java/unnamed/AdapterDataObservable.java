/*
 * Broadcasts adapter data changes to registered observers, walking them from the most recently
 * registered to the first. An ObserverHolder of kind 0 holds a DataObserver, which only ever gets
 * a plain onChanged whatever the event. Any other kind holds a RecyclerView, for which each
 * dispatch method queues an update op on the view's UpdateTracker and ORs a matching bit into its
 * state. triggerUpdate is called only when that op is the first one pending. Op types are 1 for
 * insert, 2 for remove, 4 for change and 8 for move.
 */
package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class AdapterDataObservable extends Observable {
    /**
     * True when at least one observer is registered; mObservers is the list inherited from
     * android.database.Observable.
     */
    public final boolean hasObservers() {
        return !this.mObservers.isEmpty();
    }

    /**
     * Marks every position as possibly stale, so no op is queued; RecyclerView targets are asked
     * to relayout instead, but requestLayout runs only when the view's UpdateTracker has no
     * pending updates.
     */
    public final void dispatchInvalidated() {
        // Counting down from the last index visits the newest observer first; with no observers i
        // is -1 and nothing runs.
        int i = this.mObservers.size() - 1;
        if (i >= 0) {
            while (true) {
                ObserverHolder observer = (ObserverHolder) this.mObservers.get(i);
                switch (observer.kind) {
                    // Kind-0 observers receive no positions or payload, and they are called even
                    // when the RecyclerView branch would queue nothing.
                    case 0:
                        ((DataObserver) observer.target).onChanged();
                        break;
                    default:
                        RecyclerView recyclerView = (RecyclerView) observer.target;
                        recyclerView.i((String) null);
                        recyclerView.l0.f = true;
                        recyclerView.Y(true);
                        if (!recyclerView.j.hasPendingUpdates()) {
                            recyclerView.requestLayout();
                        }
                }

                // Returns once index 0 has been handled, so the loop counts down from size - 1 to
                // 0.
                if (i - 1 < 0) {
                    return;
                }

                --i;
            }
        }
    }

    /**
     * A move is queued as op type 8, with fromPosition in the start slot and toPosition in the
     * count slot; moving an item onto its own position queues nothing. For example,
     * dispatchItemMoved(2, 5) adds one op (8, 2, 5).
     */
    public final void dispatchItemMoved(int fromPosition, int toPosition) {
        int i = this.mObservers.size() - 1;
        if (i >= 0) {
            while (true) {
                ObserverHolder observer = (ObserverHolder) this.mObservers.get(i);
                switch (observer.kind) {
                    case 0:
                        ((DataObserver) observer.target).onChanged();
                        break;
                    default:
                        RecyclerView recyclerView = (RecyclerView) observer.target;
                        recyclerView.i((String) null);
                        UpdateTracker updateTracker = recyclerView.j;
                        ArrayList pendingUpdates = (ArrayList) updateTracker.pendingUpdates;
                        if (fromPosition != toPosition) {
                            pendingUpdates.add(updateTracker.obtainOp((String) null, 8, fromPosition, toPosition));
                            updateTracker.state |= 8;
                            // Only the first op of a batch triggers an update; later ops just join
                            // the pending list.
                            if (pendingUpdates.size() == 1) {
                                observer.triggerUpdate();
                            }
                        }
                }

                if (i - 1 < 0) {
                    return;
                }

                --i;
            }
        }
    }

    /** The payload travels with the queued op. */
    public final void dispatchItemChanged(int positionStart, int itemCount, Object payload) {
        int i2 = this.mObservers.size() - 1;
        if (i2 >= 0) {
            while (true) {
                ObserverHolder observer = (ObserverHolder) this.mObservers.get(i2);
                switch (observer.kind) {
                    case 0:
                        ((DataObserver) observer.target).onChanged();
                        break;
                    default:
                        RecyclerView recyclerView = (RecyclerView) observer.target;
                        recyclerView.i((String) null);
                        UpdateTracker updateTracker = recyclerView.j;
                        ArrayList pendingUpdates = (ArrayList) updateTracker.pendingUpdates;
                        // A zero or negative itemCount queues nothing. Otherwise the op is type 4
                        // with positionStart and itemCount, for example (4, 3, 2) for items 3 and
                        // 4.
                        if (itemCount >= 1) {
                            pendingUpdates.add(updateTracker.obtainOp(payload, 4, positionStart, itemCount));
                            updateTracker.state |= 4;
                            if (pendingUpdates.size() == 1) {
                                observer.triggerUpdate();
                            }
                        }
                }

                if (i2 - 1 < 0) {
                    return;
                }

                --i2;
            }
        }
    }

    /**
     * Queues op type 1 for itemCount items starting at positionStart, with no payload, and ignores
     * an itemCount below 1. For example, (5, 3) covers new positions 5, 6 and 7.
     */
    public final void dispatchItemRangeInserted(int positionStart, int itemCount) {
        int i2 = this.mObservers.size() - 1;
        if (i2 >= 0) {
            while (true) {
                ObserverHolder observer = (ObserverHolder) this.mObservers.get(i2);
                switch (observer.kind) {
                    case 0:
                        ((DataObserver) observer.target).onChanged();
                        break;
                    default:
                        RecyclerView recyclerView = (RecyclerView) observer.target;
                        recyclerView.i((String) null);
                        UpdateTracker updateTracker = recyclerView.j;
                        ArrayList pendingUpdates = (ArrayList) updateTracker.pendingUpdates;
                        if (itemCount >= 1) {
                            pendingUpdates.add(updateTracker.obtainOp((String) null, 1, positionStart, itemCount));
                            updateTracker.state |= 1;
                            if (pendingUpdates.size() == 1) {
                                observer.triggerUpdate();
                            }
                        }
                }

                if (i2 - 1 < 0) {
                    return;
                }

                --i2;
            }
        }
    }

    /**
     * Queues op type 2 for itemCount items starting at positionStart and ignores an itemCount
     * below 1, while kind-0 observers are still told onChanged.
     */
    public final void dispatchItemRangeRemoved(int positionStart, int itemCount) {
        int i2 = this.mObservers.size() - 1;
        if (i2 >= 0) {
            while (true) {
                ObserverHolder observer = (ObserverHolder) this.mObservers.get(i2);
                switch (observer.kind) {
                    case 0:
                        ((DataObserver) observer.target).onChanged();
                        break;
                    default:
                        RecyclerView recyclerView = (RecyclerView) observer.target;
                        recyclerView.i((String) null);
                        UpdateTracker updateTracker = recyclerView.j;
                        ArrayList pendingUpdates = (ArrayList) updateTracker.pendingUpdates;
                        if (itemCount >= 1) {
                            pendingUpdates.add(updateTracker.obtainOp((String) null, 2, positionStart, itemCount));
                            updateTracker.state |= 2;
                            if (pendingUpdates.size() == 1) {
                                observer.triggerUpdate();
                            }
                        }
                }

                if (i2 - 1 < 0) {
                    return;
                }

                --i2;
            }
        }
    }
}

package unnamed;

import android.database.Observable;

import androidx.recyclerview.widget.RecyclerView;

/** A list adapter's observers, told when a range of items changed. */
public class AdapterHost {
    public final Observers observers = new Observers();

    public static final class Observers extends Observable<RecyclerView.AdapterDataObserver> {
        public void notifyItemRangeChanged(int positionStart, int itemCount) {
            // Last registered first, as RecyclerView does.
            for (int i = mObservers.size() - 1; i >= 0; i--) {
                mObservers.get(i).onItemRangeChanged(positionStart, itemCount);
            }
        }
    }
}

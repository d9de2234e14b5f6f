package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Background computation of the difference between a ListDiffer's list and a new one. The result
 * is posted to the main thread as a SwitchRunnable (kind 7), which commits newList only if no
 * newer submission (a higher generation) has started meanwhile.
 */
public final class DiffTask implements Runnable {
    public final ListDiffer differ;
    public final List oldList;
    public final List newList;
    /** The differ's generation when this diff was started. */
    public final int runGeneration;
    /** Run after the new list is committed; may be null. */
    public final Runnable commitCallback;

    public DiffTask(ListDiffer differ, List oldList, List newList, int runGeneration, Runnable commitCallback) {
        this.differ = differ;
        this.oldList = oldList;
        this.newList = newList;
        this.runGeneration = runGeneration;
        this.commitCallback = commitCallback;
    }

    @Override
    public void run() {
        // The differ's config pairs the background executor with the item comparison.
        FlowOperators items = (FlowOperators) ((TypedDelegate) differ.config).secondary;
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                Object oldItem = oldList.get(oldItemPosition);
                Object newItem = newList.get(newItemPosition);
                if (oldItem == null || newItem == null) {
                    return oldItem == null && newItem == null;
                }
                return items.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                Object oldItem = oldList.get(oldItemPosition);
                Object newItem = newList.get(newItemPosition);
                if (oldItem == null || newItem == null) {
                    return oldItem == null && newItem == null;
                }
                return items.areContentsTheSame(oldItem, newItem);
            }

            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                Object oldItem = oldList.get(oldItemPosition);
                Object newItem = newList.get(newItemPosition);
                if (oldItem == null || newItem == null) {
                    return null;
                }
                return items.getChangePayload(oldItem, newItem);
            }
        });
        ListDiffer.mainThreadExecutor.execute(new SwitchRunnable(new DiffOutcome(result), this, (byte) 7));
    }
}

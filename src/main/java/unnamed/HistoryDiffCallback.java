package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/** Compares history rows: the same row by id, unchanged when time, title and address are. */
public final class HistoryDiffCallback extends DiffUtil.ItemCallback<HistoryItem> {
    public static final HistoryDiffCallback INSTANCE = new HistoryDiffCallback();

    @Override
    public boolean areItemsTheSame(HistoryItem oldItem, HistoryItem newItem) {
        return oldItem.getId() == newItem.getId();
    }

    @Override
    public boolean areContentsTheSame(HistoryItem oldItem, HistoryItem newItem) {
        return oldItem.getTime() == newItem.getTime() && CheckUtils.areEqual(oldItem.getTitle(), newItem.getTitle())
                && CheckUtils.areEqual(oldItem.getUrl(), newItem.getUrl());
    }
}

package unnamed;

import androidx.recyclerview.widget.DiffUtil;

/** Compares downloads: the same id is the same row, equal values need no rebind. */
public final class DownloadDiffCallback extends DiffUtil.ItemCallback<Object> {
    public static final DownloadDiffCallback INSTANCE = new DownloadDiffCallback();

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return ((DownloadConfig) oldItem).id == ((DownloadConfig) newItem).id;
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return oldItem.equals(newItem);
    }
}

package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * A list adapter of items under section headers, diffed in the background: here items (newest first) under a
 * header for each day, the item's id being its time; SectionedAdapter sections them otherwise.
 */
public abstract class SectionedListAdapter extends ListAdapterBase {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;

    public final AsyncListDiffer<Object> differ;
    public Context context;

    public SectionedListAdapter(DiffUtil.ItemCallback itemCallback) {
        this.differ = new AsyncListDiffer<>(this, new EntryCallback(itemCallback));
        this.differ.addListListener(this::onItemsChanged);
        setHasStableIds(true);
    }

    public abstract HeaderHolder createHeaderViewHolder(ViewGroup parent);

    public abstract RecyclerItemHolder createItemViewHolder(ViewGroup parent);

    /** The item's time (its day heads its section): its stable id. */
    public abstract long getItemId(Object item);

    public abstract void bindItemViewHolder(RecyclerItemHolder holder, Object item, List payloads);

    /** Header of a day: "Today", "Yesterday" or the date. */
    public String headerTitle(long day) {
        if (DateUtils.isToday(day)) {
            return this.context.getString(R.string.w2_today);
        }
        if (DateUtils.isToday(day + DateUtils.DAY_IN_MILLIS)) {
            return this.context.getString(R.string.dl_yesterday);
        }
        return DateFormat.getMediumDateFormat(this.context).format(new Date(day));
    }

    /** Shows items (newest first), a header before the first item of each day; every row is rebound so it shows the current selection. */
    public void submit(List items) {
        submit(items, null);
    }

    /** As submit(items); shown, when not null, runs once the rows show. */
    public final void submit(List items, Runnable shown) {
        ArrayList<Object> entries = new ArrayList<>(items.size() + 8);
        long day = Long.MIN_VALUE;
        for (Object item : items) {
            long itemDay = Logger2.startOfDay(getItemId(item));
            if (itemDay != day) {
                day = itemDay;
                entries.add(new Header(day));
            }
            entries.add(item);
        }
        this.differ.submitList(entries, () -> {
            notifyItemRangeChanged(0, itemCount(), "state");
            if (shown != null) {
                shown.run();
            }
        });
    }

    public final int itemCount() {
        return this.differ.getCurrentList().size();
    }

    /** The row at position: a Header or an item. */
    public final Object getItem(int position) {
        return this.differ.getCurrentList().get(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.context = recyclerView.getContext();
    }

    @Override
    public final int getItemCount() {
        return itemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        return getItem(position) instanceof Header ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public final long getItemId(int position) {
        Object entry = getItem(position);
        // Header ids are negative so they never meet an item id (a time or key).
        return entry instanceof Header ? -((Header) entry).key - 1 : getItemId(entry);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.context == null) {
            this.context = parent.getContext();
        }
        return viewType == TYPE_HEADER ? createHeaderViewHolder(parent) : createItemViewHolder(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        Object entry = getItem(position);
        if (entry instanceof Header) {
            ((HeaderHolder) holder).bind(((Header) entry).key);
        } else {
            bindItemViewHolder((RecyclerItemHolder) holder, entry, payloads);
        }
    }

    /** A section header row. */
    public static final class Header {
        public final long key;

        public Header(long key) {
            this.key = key;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Header && ((Header) other).key == this.key;
        }

        @Override
        public int hashCode() {
            return (int) this.key;
        }
    }

    /** Compares headers by key and hands item pairs to the item callback. */
    static final class EntryCallback extends DiffUtil.ItemCallback<Object> {
        final DiffUtil.ItemCallback itemCallback;

        EntryCallback(DiffUtil.ItemCallback itemCallback) {
            this.itemCallback = itemCallback;
        }

        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            if (oldItem instanceof Header || newItem instanceof Header) {
                return oldItem.equals(newItem);
            }
            return this.itemCallback.areItemsTheSame(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            if (oldItem instanceof Header || newItem instanceof Header) {
                return oldItem.equals(newItem);
            }
            return this.itemCallback.areContentsTheSame(oldItem, newItem);
        }
    }
}

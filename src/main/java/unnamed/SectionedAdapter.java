package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List adapter that splits its items in two sections, the running ones first and the done ones
 * after, each under a header. New lists are diffed in the background.
 */
public abstract class SectionedAdapter extends ListAdapterBase {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    /** Header keys of the two sections. */
    public static final long SECTION_RUNNING = 0;
    public static final long SECTION_DONE = 1;

    public final AsyncListDiffer<Object> differ;
    public Context context;

    public SectionedAdapter(DiffUtil.ItemCallback itemCallback) {
        this.differ = new AsyncListDiffer<>(this, new EntryCallback(itemCallback));
        this.differ.addListListener(this::onItemsChanged);
        setHasStableIds(true);
    }

    public abstract boolean isItemDone(Object item);

    /** Stable key of an item, unique among the items. */
    public abstract long getItemKey(Object item);

    public abstract ItemHolder onCreateItemHolder(ViewGroup parent);

    public abstract void onBindItem(ItemHolder holder, Object item, List payloads);

    public abstract HeaderHolder onCreateHeaderHolder(ViewGroup parent);

    /** Title of the header with the key. */
    public String headerTitle(long key) {
        return this.context.getString(key == SECTION_RUNNING ? R.string.dl_section_running : R.string.dl_section_done);
    }

    /** Shows items: the running ones, then the done ones, each keeping its order. */
    public final void submit(List items) {
        ArrayList running = new ArrayList();
        ArrayList done = new ArrayList();
        for (Object item : items) {
            (isItemDone(item) ? done : running).add(item);
        }
        ArrayList<Object> entries = new ArrayList<>(items.size() + 2);
        if (!running.isEmpty()) {
            entries.add(new Header(SECTION_RUNNING));
            entries.addAll(running);
        }
        if (!done.isEmpty()) {
            entries.add(new Header(SECTION_DONE));
            entries.addAll(done);
        }
        this.differ.submitList(entries);
    }

    /** Number of rows, headers included. */
    public final int itemCount() {
        return this.differ.getCurrentList().size();
    }

    /** The row at position: a Header or an item. */
    public final Object getItem(int position) {
        return this.differ.getCurrentList().get(position);
    }

    /** The items shown, without headers. */
    public final List items() {
        ArrayList result = new ArrayList();
        for (Object entry : this.differ.getCurrentList()) {
            if (!(entry instanceof Header)) {
                result.add(entry);
            }
        }
        return Collections.unmodifiableList(result);
    }

    /** Position of the item with the key, or -1. */
    public final int positionOfKey(long key) {
        List<Object> list = this.differ.getCurrentList();
        for (int i = 0; i < list.size(); i++) {
            Object entry = list.get(i);
            if (!(entry instanceof Header) && getItemKey(entry) == key) {
                return i;
            }
        }
        return -1;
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
        // Header ids are negative so they never meet an item key.
        return entry instanceof Header ? -1 - ((Header) entry).key : getItemKey(entry);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.context == null) {
            this.context = parent.getContext();
        }
        return viewType == TYPE_HEADER ? onCreateHeaderHolder(parent) : onCreateItemHolder(parent);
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
            onBindItem((ItemHolder) holder, entry, payloads);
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

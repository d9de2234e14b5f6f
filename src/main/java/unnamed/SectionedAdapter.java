package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;

import com.sylador.tvwebbrowser.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * List adapter that splits its items in two sections, the running ones first and the done ones
 * after, each under a header. New lists are diffed in the background.
 */
public abstract class SectionedAdapter extends SectionedListAdapter {
    /** Header keys of the two sections. */
    public static final long SECTION_RUNNING = 0;
    public static final long SECTION_DONE = 1;

    public SectionedAdapter(DiffUtil.ItemCallback itemCallback) {
        super(itemCallback);
    }

    public abstract boolean isItemDone(Object item);

    /** Stable key of an item, unique among the items. */
    public abstract long getItemKey(Object item);

    public abstract ItemHolder onCreateItemHolder(ViewGroup parent);

    public abstract void onBindItem(ItemHolder holder, Object item, List payloads);

    public abstract HeaderHolder onCreateHeaderHolder(ViewGroup parent);

    @Override
    public final HeaderHolder createHeaderViewHolder(ViewGroup parent) {
        return onCreateHeaderHolder(parent);
    }

    @Override
    public final RecyclerItemHolder createItemViewHolder(ViewGroup parent) {
        return onCreateItemHolder(parent);
    }

    @Override
    public final long getItemId(Object item) {
        return getItemKey(item);
    }

    @Override
    public final void bindItemViewHolder(RecyclerItemHolder holder, Object item, List payloads) {
        onBindItem((ItemHolder) holder, item, payloads);
    }

    /** Title of the header with the key. */
    @Override
    public String headerTitle(long key) {
        return this.context.getString(key == SECTION_RUNNING ? R.string.dl_section_running : R.string.dl_section_done);
    }

    /** Shows items: the running ones, then the done ones, each keeping its order. */
    @Override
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
}

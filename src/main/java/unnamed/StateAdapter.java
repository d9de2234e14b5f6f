package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylador.tvwebbrowser.R;
import com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView;

import java.util.List;

/**
 * Rows of the TV history, newest first under a header for each day: HistoryItemViewHolder rows (a click opens a row
 * or toggles it while selecting, a long click selects it, the Menu key or the menu button lists its actions), filled by
 * the history's HistoryItemBinder (title, address and time, the check while selecting).
 */
public final class StateAdapter extends SectionedListAdapter {
    public final HistoryScreenView screen;
    private HistoryItemBinder binder;

    public StateAdapter(HistoryScreenView screen) {
        super(HistoryDiffCallback.INSTANCE);
        this.screen = screen;
    }

    @Override
    public HeaderHolder createHeaderViewHolder(ViewGroup parent) {
        HeaderBinding binding = HeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
        return new HeaderHolder(binding.root, binding.title, day -> headerTitle(((Number) day).longValue()));
    }

    @Override
    public RecyclerItemHolder createItemViewHolder(ViewGroup parent) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tv_history_row, parent, false);
        return new HistoryItemViewHolder(this.screen, new ViewBindingHolder((LinearLayout) row,
                (ImageButton) row.findViewById(R.id.ibOptions), (ImageView) row.findViewById(R.id.ivIcon),
                (ImageView) row.findViewById(R.id.ivState), (LinearLayout) row.findViewById(R.id.llMain),
                (TextView) row.findViewById(R.id.tvTime), (TextView) row.findViewById(R.id.tvHint),
                (TextView) row.findViewById(R.id.tvTitle), (TextView) row.findViewById(R.id.tvCaption)));
    }

    @Override
    public long getItemId(Object item) {
        return ((HistoryItem) item).getTime();
    }

    @Override
    public void bindItemViewHolder(RecyclerItemHolder holder, Object item, List payloads) {
        HistoryItemViewHolder row = (HistoryItemViewHolder) holder;
        HistoryFilter filter = this.screen.selection;
        row.tab = (HistoryItem) item;
        if (filter != null) {
            if (this.binder == null) {
                this.binder = new HistoryItemBinder(this.screen.getContext());
            }
            ViewBindingHolder views = row.binding;
            this.binder.bind(row.tab, filter, new ItemViews((View) views.e, (ImageView) views.c, (TextView) views.h,
                    (TextView) views.i, (View) views.b, (ImageView) views.d, (TextView) views.f), false, null);
        }
        row.updateHintVisibility();
    }

    /** The adapter position of the item at index among the items (the headers skipped), or -1 when there is none. */
    public int positionOf(int index) {
        for (int position = 0; position < itemCount(); position++) {
            if (!(getItem(position) instanceof Header) && index-- == 0) {
                return position;
            }
        }
        return -1;
    }
}

package unnamed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Rows of the history: title and address; selected rows are activated. */
public final class StateAdapter extends RecyclerView.Adapter<HistoryScreenView.RowHolder> {
    public final HistoryScreenView screen;
    public List<HistoryItem> items = Collections.emptyList();

    public StateAdapter(HistoryScreenView screen) {
        this.screen = screen;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final int itemCount() {
        return getItemCount();
    }

    @Override
    public HistoryScreenView.RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryScreenView.RowHolder(this.screen, parent.getContext());
    }

    @Override
    public void onBindViewHolder(HistoryScreenView.RowHolder holder, int position) {
        HistoryItem item = this.items.get(position);
        holder.item = item;
        String title = item.getTitle();
        holder.title.setText(title == null || title.trim().isEmpty() ? item.getUrl() : title);
        holder.caption.setText(AddressFormatter.format(item, null));
        HistoryFilter filter = this.screen.selection;
        Set selected = filter == null ? null : (Set) filter.selectedIds;
        holder.itemView.setActivated(selected != null && selected.contains(item.getId()));
    }
}

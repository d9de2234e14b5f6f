package unnamed;

import com.sylador.tvwebbrowser.activity.main.view.HistoryScreenView;

import java.util.Set;

/** Rows of the history: title and address; a click opens a row (or toggles it while selecting), a long click selects it; selected rows are activated. */
public final class StateAdapter extends ScreenRowsAdapter<HistoryItem> {
    public final HistoryScreenView screen;

    public StateAdapter(HistoryScreenView screen) {
        this.screen = screen;
    }

    @Override
    protected void onRowCreated(RowHolder<HistoryItem> holder) {
        holder.title.setSingleLine(true);
        holder.caption.setSingleLine(true);
        holder.itemView.setOnClickListener(v -> {
            if (holder.item != null && this.screen.navigator != null) {
                this.screen.navigator.onItemClick(holder.item);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (holder.item == null || this.screen.navigator == null) {
                return false;
            }
            this.screen.navigator.startSelection(holder.item);
            return true;
        });
    }

    @Override
    protected void bind(RowHolder<HistoryItem> holder, HistoryItem item) {
        String title = item.getTitle();
        holder.title.setText(title == null || title.trim().isEmpty() ? item.getUrl() : title);
        holder.caption.setText(AddressFormatter.format(item, null));
        HistoryFilter filter = this.screen.selection;
        Set selected = filter == null ? null : (Set) filter.selectedIds;
        holder.itemView.setActivated(selected != null && selected.contains(item.getId()));
    }
}

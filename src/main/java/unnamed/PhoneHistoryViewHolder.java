package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylador.tvwebbrowser.activity.main.view.PhoneHistoryView;

/**
 * A row of the phone history: a click opens the item (or toggles it while selecting), a long click
 * starts selecting, the options button shows the item's actions. boundItem is the item last bound;
 * bound is what the binder answered for it; filterMode holds the row's views for the binder.
 */
public final class PhoneHistoryViewHolder extends RecyclerItemHolder {
    public final PhoneHistoryView historyView;
    public final ItemViews filterMode;
    public HistoryItem boundItem;
    public boolean bound;

    public PhoneHistoryViewHolder(PhoneHistoryView historyView, BrowserUiHelper binding) {
        super((View) binding.context);
        this.historyView = historyView;
        // binding holds root, ibOptions, ivIcon, llMain, tvCaption, tvTitle in its six fields.
        View main = (View) binding.tintTable;
        View options = (View) binding.items;
        this.filterMode = new ItemViews(main, (ImageView) binding.cache, (TextView) binding.database,
                (TextView) binding.settings, options, null, null);
        main.setOnClickListener(v -> {
            if (this.boundItem != null && historyView.navigator != null) {
                historyView.navigator.onItemClick(this.boundItem);
            }
        });
        main.setOnLongClickListener(v -> {
            if (this.boundItem == null || historyView.navigator == null) {
                return false;
            }
            historyView.navigator.startSelection(this.boundItem);
            return true;
        });
        options.setOnClickListener(v -> {
            if (this.boundItem != null) {
                PhoneHistoryAdapter.showItemMenu(historyView, this.boundItem);
            }
        });
    }
}
